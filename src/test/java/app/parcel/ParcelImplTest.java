/*
 * Writes numbered fields through ParcelImpl into a platform Parcel, rewinds to position 0 and
 * reads them back through a second ParcelImpl over the same Parcel. Each field is opened with
 * setOutputField and closed by the next setOutputField or by closeField. On reading, readField(id)
 * reports whether that id is found ahead of the current position. A nested ParcelImpl from
 * createSubParcel keeps its reading inside the current field.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelImplTest {

    @Test
    public void fieldsAreFramedAndFoundScanningForward() {
        Parcel parcel = Parcel.obtain();
        ParcelImpl out = new ParcelImpl(parcel);
        out.setOutputField(1);
        out.writeInt(42);
        // No closeField precedes this, so opening field 3 is what ends the frame of field 1.
        out.setOutputField(3);
        out.writeString("note");
        // A null array still takes a slot in field 3, and reading it back yields null rather than
        // an empty array.
        out.writeByteArray(null);
        out.setOutputField(5);
        out.writeBoolean(true);
        out.closeField();

        // size counts from the size slot: two header ints and the int payload
        parcel.setDataPosition(0);
        assertEquals(12, parcel.readInt());

        parcel.setDataPosition(0);
        ParcelImpl in = new ParcelImpl(parcel);
        assertTrue(in.readField(1));
        assertEquals(42, in.readInt());
        // Field 2 was never written, so the search fails; field 3 is still found afterwards, so a
        // miss leaves the read position usable.
        assertFalse(in.readField(2));
        assertTrue(in.readField(3));
        assertEquals("note", in.readString());
        assertNull(in.readByteArray());
        assertTrue(in.readField(5));
        assertTrue(in.readBoolean());
        // Past the last field the search runs off the end of the data and reports false.
        assertFalse(in.readField(6));
        parcel.recycle();
    }

    @Test
    public void aChildParcelReadsWithinTheCurrentField() {
        Parcel parcel = Parcel.obtain();
        ParcelImpl out = new ParcelImpl(parcel);
        out.setOutputField(1);
        // The child writes inside field 1 of the same Parcel.
        ParcelImpl child = out.createSubParcel();
        child.setOutputField(7);
        child.writeString("inner");
        child.closeField();
        out.setOutputField(2);
        out.writeInt(9);
        out.closeField();

        parcel.setDataPosition(0);
        ParcelImpl in = new ParcelImpl(parcel);
        assertTrue(in.readField(1));
        ParcelImpl innerIn = in.createSubParcel();
        // The nested reader carries a two-space prefix.
        assertEquals("  ", innerIn.prefix);
        assertTrue(innerIn.readField(7));
        assertEquals("inner", innerIn.readString());
        // The child's search stops at the end of field 1, so it misses id 8 without consuming
        // field 2, which the outer reader still finds next.
        assertFalse(innerIn.readField(8));
        assertTrue(in.readField(2));
        assertEquals(9, in.readInt());
        parcel.recycle();
    }
}

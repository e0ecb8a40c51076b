/*
 * Implements VersionedParcel over one Android Parcel. Each output field is framed as an int size,
 * an int field id, then its payload, and the size is patched in once the field is closed. Reads
 * scan those frames within the bounds frameStart to frameEnd until the wanted id is found.
 * Primitive, string, binder and bundle values pass straight through to the Parcel. Sub-parcels
 * share the same Parcel and the three method and class caches.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

public final class ParcelImpl extends VersionedParcel {

    public final Parcel parcel;

        /**
         * prefix grows by two spaces per nesting level in createSubParcel.
         */
        public final String prefix;
        public final int frameStart;
        public final int frameEnd;
        /**
         * Parcel offset of the next field header readField will read.
         */
        public int position;
        /**
         * Maps each output field id to the offset of its size slot, which closeField overwrites.
         */
        public final SparseIntArray fieldOffsets = new SparseIntArray();
        /**
         * -1 means no output field is open, so closeField does nothing.
         */
        public int currentField = -1;
        /**
         * Id of the last header read; -1 before any, and "-1" sorts below any non-negative id in
         * the string comparison.
         */
        public int readFieldId = -1;

        public ParcelImpl(Parcel parcel) {
            this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
        }

        public ParcelImpl(Parcel parcel, int frameStart, int frameEnd, String prefix, ArrayMap<String, Method> readMethodCache, ArrayMap<String, Method> writeMethodCache, ArrayMap<String, Class> classCache) {
            super(readMethodCache, writeMethodCache, classCache);
            this.parcel = parcel;
            this.frameStart = frameStart;
            this.frameEnd = frameEnd;
            this.position = frameStart;
            this.prefix = prefix;
        }

        @Override
        public final boolean readBoolean() {
            // Any nonzero int reads as true, matching the 1 or 0 written by writeBoolean.
            return this.parcel.readInt() != 0;
        }

        @Override
        public final byte[] readByteArray() {
            byte[] bytes = null;
            int size = this.parcel.readInt();
            // A negative size marks null, written as -1 by writeByteArray.
            if (size >= 0) {
                bytes = new byte[size];
                this.parcel.readByteArray(bytes);
            }
            return bytes;
        }

        @Override
        public final CharSequence readCharSequence() {
            return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
        }

        @Override
        public final boolean readField(int fieldId) {
            // Example: a field written at offset 100 with id 3 and one int payload ends at 112, so
            // its size is 12. readField(3) sets the position to 100, reads size 12 and id 3, and
            // advances position to 112. The next pass returns true, leaving the Parcel at 108,
            // just after the header, where the payload starts.
            while (true) {
                if (this.position >= this.frameEnd) {
                    return this.readFieldId == fieldId;
                }
                if (this.readFieldId == fieldId) {
                    return true;
                }
                // Field ids are compared in their decimal string form
                if (String.valueOf(this.readFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }
                this.parcel.setDataPosition(this.position);
                int size = this.parcel.readInt();
                this.readFieldId = this.parcel.readInt();
                this.position = size + this.position;
            }
        }

        @Override
        public final int readInt() {
            return this.parcel.readInt();
        }

        @Override
        public final <T extends Parcelable> T readParcelable() {
            return this.parcel.readParcelable(ParcelImpl.class.getClassLoader());
        }

        @Override
        public final String readString() {
            return this.parcel.readString();
        }

        @Override
        public final void setOutputField(int fieldId) {
            // Patches the previous field's size before this one starts. The last field still needs
            // its own closeField call, or its size slot stays 0.
            closeField();
            this.currentField = fieldId;
            this.fieldOffsets.put(fieldId, this.parcel.dataPosition());
            // Writes a placeholder size and then the id; closeField later replaces the 0.
            writeInt(0);
            writeInt(fieldId);
        }

        @Override
        public final void writeBoolean(boolean value) {
            this.parcel.writeInt(value ? 1 : 0);
        }

        @Override
        public final void writeByteArray(byte[] bytes) {
            if (bytes != null) {
                this.parcel.writeInt(bytes.length);
                this.parcel.writeByteArray(bytes);
                return;
            }
            this.parcel.writeInt(-1);
        }

        @Override
        public final void writeCharSequence(CharSequence charSequence) {
            TextUtils.writeToParcel(charSequence, this.parcel, 0);
        }

        @Override
        public final void writeInt(int value) {
            this.parcel.writeInt(value);
        }

        @Override
        public final void writeParcelable(Parcelable parcelable) {
            this.parcel.writeParcelable(parcelable, 0);
        }

        @Override
        public final void writeString(String str) {
            this.parcel.writeString(str);
        }

        @Override
        public final ParcelImpl createSubParcel() {
            // The child frame starts at the current data position. It ends at the parent's
            // frameEnd when no field has been read yet, and otherwise at position, the end of the
            // field just read.
            return new ParcelImpl(this.parcel, this.parcel.dataPosition(), this.position == this.frameStart ? this.frameEnd : this.position, this.prefix + "  ", this.mReadCache, this.mWriteCache, this.mParcelizerCache);
        }

        // Writes the size of the current field at its start position
        @Override
        public final void closeField() {
            if (this.currentField >= 0) {
                int pos = this.fieldOffsets.get(this.currentField);
                int finishPos = this.parcel.dataPosition();
                this.parcel.setDataPosition(pos);
                // The size counts from the size slot itself, so it includes the 8-byte header;
                // readField adds it to position to reach the next header.
                this.parcel.writeInt(finishPos - pos);
                this.parcel.setDataPosition(finishPos);
            }
        }

        @Override
        public final void writeByteArray(byte[] bytes, int offset, int len) {
            if (bytes != null) {
                this.parcel.writeInt(len);
                this.parcel.writeByteArray(bytes, offset, len);
                return;
            }
            this.parcel.writeInt(-1);
        }

        @Override
        public final void writeLong(long value) {
            this.parcel.writeLong(value);
        }

        @Override
        public final void writeFloat(float value) {
            this.parcel.writeFloat(value);
        }

        @Override
        public final void writeDouble(double value) {
            this.parcel.writeDouble(value);
        }

        @Override
        public final void writeStrongBinder(IBinder binder) {
            this.parcel.writeStrongBinder(binder);
        }

        @Override
        public final void writeStrongInterface(IInterface iface) {
            this.parcel.writeStrongInterface(iface);
        }

        @Override
        public final void writeBundle(Bundle bundle) {
            this.parcel.writeBundle(bundle);
        }

        @Override
        public final long readLong() {
            return this.parcel.readLong();
        }

        @Override
        public final float readFloat() {
            return this.parcel.readFloat();
        }

        @Override
        public final double readDouble() {
            return this.parcel.readDouble();
        }

        @Override
        public final IBinder readStrongBinder() {
            return this.parcel.readStrongBinder();
        }

        @Override
        public final Bundle readBundle() {
            return this.parcel.readBundle(getClass().getClassLoader());
        }
}

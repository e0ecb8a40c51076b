/*
 * Round-trips a checklist through Gson JSON and dates through milliseconds; null passes through
 * both converters as null.
 */
package app.dao;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.sql.Date;
import java.util.ArrayList;

import org.junit.Test;

public class ConvertersTest {

    @Test
    public void checklistGoesToJsonAndBack() {
        ArrayList<ChecklistItem> items = new ArrayList<>();
        items.add(new ChecklistItem("milk"));
        items.add(new ChecklistItem("bread"));
        // Only the second item is checked, so the test sees each flag come back on its own item.
        items.get(1).checked = true;

        ArrayList<ChecklistItem> back = Converters.parseChecklist(new Gson().toJson(items));

        assertEquals(2, back.size());
        assertEquals("milk", back.get(0).text);
        assertFalse(back.get(0).checked);
        assertEquals("bread", back.get(1).text);
        assertTrue(back.get(1).checked);
        assertNull(Converters.parseChecklist(null));
    }

    @Test
    public void checklistParsingIsStrict() {
        // Both strings begin with a valid empty array, so the parser must reject the trailing
        // content instead of returning the first value.
        assertThrows(JsonParseException.class, () -> Converters.parseChecklist("[][]"));
        assertThrows(JsonParseException.class, () -> Converters.parseChecklist("[] x"));
    }

    @Test
    public void datesGoToMillisAndBackKeepingNull() {
        // The Date rebuilt from the stored milliseconds must equal the original.
        Date date = new Date(1700000000000L);
        assertEquals(date, Converters.millisToDate(Converters.dateToMillis(date)));
        assertNull(Converters.dateToMillis(null));
        assertNull(Converters.millisToDate(null));
    }
}

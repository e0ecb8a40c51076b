/*
 * Checks that DateTimeText turns a picked date and time into text and that the same text parses
 * back to the exact moment, including texts written in the JDK's short date and time styles. The
 * helpers are static, so each assertion goes straight from values to text and back.
 */
package app.util;

import static org.junit.Assert.*;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateTimeTextTest {

    @Test
    public void pickedDateAndTimeReadBackAsThatMoment() {
        String date = DateTimeText.dateText(2031, Calendar.JANUARY, 15);
        String time = DateTimeText.timeText(21, 7);

        // Comparing milliseconds means the parsed moment must also have zero seconds and
        // milliseconds, as the GregorianCalendar built from these fields does.
        assertEquals(new GregorianCalendar(2031, Calendar.JANUARY, 15, 21, 7).getTimeInMillis(), DateTimeText.toMillis(date, time));
        assertEquals(21, DateTimeText.hourOf(time));
        assertEquals(7, DateTimeText.minuteOf(time));
        // The editors' default is ten minutes ahead, so a minute past 59 runs into the next hour.
        assertEquals(15, DateTimeText.hourOf(DateTimeText.timeText(14, 65)));
        // Hour 14 with 65 minutes reads back as 15:05: the extra 60 minutes carry into the hour.
        assertEquals(5, DateTimeText.minuteOf(DateTimeText.timeText(14, 65)));
    }

    @Test
    public void loadedReminderTextsReadBackAsTheStoredReminder() {
        // loadNote/showNote show a stored reminder in the short date and time styles.
        java.util.Date stored = new GregorianCalendar(2031, Calendar.JUNE, 3, 8, 45).getTime();
        // Formatting with the short styles gives the strings toMillis meets when a stored reminder
        // is shown again.
        String date = DateFormat.getDateInstance(DateFormat.SHORT).format(stored);
        String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(stored);

        assertEquals(stored.getTime(), DateTimeText.toMillis(date, time));
        // The reverse direction must hold too: texts built from picked values match the
        // short-style texts character for character.
        assertEquals(date, DateTimeText.dateText(2031, Calendar.JUNE, 3));
        assertEquals(time, DateTimeText.timeText(8, 45));
    }
}

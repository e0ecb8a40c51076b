package androidx.activity;

import static org.junit.Assert.*;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateTimeTextTest {

    @Test
    public void pickedDateAndTimeReadBackAsThatMoment() {
        String date = s_2.o(2031, Calendar.JANUARY, 15);
        String time = s_2.q(21, 7);

        assertEquals(new GregorianCalendar(2031, Calendar.JANUARY, 15, 21, 7).getTimeInMillis(), s_2.h(date, time));
        assertEquals(21, s_2.i(time));
        assertEquals(7, s_2.k(time));
        // The editors' default is ten minutes ahead, so a minute past 59 runs into the next hour.
        assertEquals(15, s_2.i(s_2.q(14, 65)));
        assertEquals(5, s_2.k(s_2.q(14, 65)));
    }

    @Test
    public void loadedReminderTextsReadBackAsTheStoredReminder() {
        // loadNote/showNote show a stored reminder in the short date and time styles.
        java.util.Date stored = new GregorianCalendar(2031, Calendar.JUNE, 3, 8, 45).getTime();
        String date = DateFormat.getDateInstance(DateFormat.SHORT).format(stored);
        String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(stored);

        assertEquals(stored.getTime(), s_2.h(date, time));
        assertEquals(date, s_2.o(2031, Calendar.JUNE, 3));
        assertEquals(time, s_2.q(8, 45));
    }
}

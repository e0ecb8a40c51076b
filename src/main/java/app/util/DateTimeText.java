package app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's date and time texts. The editors show a reminder's date and time in the short
 * DateFormat styles of the default locale, the form that their loadNote/showNote write, and read
 * these texts back when a note is saved or the time picker opens.
 */
public final class DateTimeText {
    /** The date and time that a backup's file name carries. */
    public static String fileStamp(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /** Date text for a picked day; month is zero-based as in Calendar and DatePickerDialog. */
    public static String dateText(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
    }

    /** Time text for a picked hour (0-23) and minute; a minute past 59 runs into the next hour. */
    public static String timeText(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(calendar.getTime());
    }

    /** Milliseconds of the moment that a date text and a time text (as dateText and timeText write them) name. */
    public static long toMillis(String date, String time) {
        Calendar day = Calendar.getInstance();
        day.setTime(parse(DateFormat.getDateInstance(DateFormat.SHORT), date));
        Calendar clock = Calendar.getInstance();
        clock.setTime(parse(DateFormat.getTimeInstance(DateFormat.SHORT), time));
        day.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, clock.get(Calendar.MINUTE));
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Hour of the day (0-23) of a time text as timeText writes it. */
    public static int hourOf(String time) {
        return field(time, Calendar.HOUR_OF_DAY);
    }

    /** Minute of a time text as timeText writes it. */
    public static int minuteOf(String time) {
        return field(time, Calendar.MINUTE);
    }

    /** The current moment, as the notes store their dates. */
    public static java.sql.Date now() {
        return new java.sql.Date(System.currentTimeMillis());
    }

    private static int field(String time, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(DateFormat.getTimeInstance(DateFormat.SHORT), time));
        return calendar.get(field);
    }

    private static Date parse(DateFormat format, String text) {
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date or time text: " + text, e);
        }
    }
}

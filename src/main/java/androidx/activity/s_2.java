package androidx.activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's date and time texts.
 */
public final class s_2 {
    /** The date and time that a backup's file name carries. */
    public static String p(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}

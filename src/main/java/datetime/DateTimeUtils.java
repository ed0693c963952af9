/*
 * Static helpers that turn a Date into display text or into numeric epoch values. A shared
 * formatter is also set up once for UTC ISO-8601 timestamps with milliseconds.
 */
package datetime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateTimeUtils {
    public static final SimpleDateFormat utcFormat;

    public static final String formatTime(Date receiver, Locale locale, boolean is24Hour) {
        // getClass() throws NullPointerException for a null Date before any work is done.
        receiver.getClass();
        // Example: 14:05 renders as "14:05" in 24-hour mode and "2:05 PM" in 12-hour mode, with
        // the AM/PM text taken from locale. A fresh formatter is created for each call, so callers
        // share no formatter state.
        DateFormat simpleDateFormat = new SimpleDateFormat(is24Hour ? "H:mm" : "h:mm a", locale);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        String strFormat = simpleDateFormat.format(receiver);
        strFormat.getClass();
        return strFormat;
    }

    public static final long toMillis(Date receiver) {
        receiver.getClass();
        return receiver.getTime();
    }

    public static final long toEpochSeconds(Date receiver) {
        receiver.getClass();
        // Integer division truncates toward zero: 1500 ms gives 1, and -1500 ms (before 1970)
        // gives -1.
        return receiver.getTime() / 1000;
    }
    static {
        Locale locale = Locale.US;
        // Locale.US keeps the digits ASCII on any device. The literal 'Z' is accurate only because
        // the next line sets the zone to UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcFormat = simpleDateFormat;

    }
}

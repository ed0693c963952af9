/*
 * Formats a millisecond duration as compact text, for example 90061001 becomes "1d1h1m1s1ms" and
 * -1500 becomes "-1s500ms". The static initializer prepares a shared StringBuilder with capacity
 * 33.
 */
package com.google.android.gms.internal.location;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class o00O0O {
    public static final StringBuilder OooO00o;

    static {
        Locale locale = Locale.ROOT;
        new SimpleDateFormat("MM-dd HH:mm:ss.SSS", locale);
        new SimpleDateFormat("MM-dd HH:mm:ss", locale);
        OooO00o = new StringBuilder(33);
    }

    /**
     * Appends to the caller's builder and returns nothing. Units are peeled from largest to
     * smallest with division and remainder, and a unit whose count is zero is left out.
     */
    public static void OooO00o(long duration, StringBuilder stringBuilder) {
        // Zero is written as "0s" instead of producing an empty string.
        if (duration == 0) {
            stringBuilder.append("0s");
            return;
        }
        // Reserves 27 more chars ahead of the appends.
        stringBuilder.ensureCapacity(stringBuilder.length() + 27);
        boolean z = false;
        if (duration < 0) {
            stringBuilder.append("-");
            // Long.MIN_VALUE cannot be negated, so MAX_VALUE stands in for the day count, which
            // comes out the same.
            z = duration == Long.MIN_VALUE;
            duration = duration == Long.MIN_VALUE ? Long.MAX_VALUE : -duration;
        }
        if (duration >= 86400000) {
            stringBuilder.append(duration / 86400000);
            stringBuilder.append("d");
            duration %= 86400000;
        }
        if (z) {
            // Remainder below one day of -Long.MIN_VALUE, which does not fit in a long
            duration = 25975808;
        }
        if (duration >= 3600000) {
            stringBuilder.append(duration / 3600000);
            stringBuilder.append("h");
            duration %= 3600000;
        }
        if (duration >= 60000) {
            stringBuilder.append(duration / 60000);
            stringBuilder.append("m");
            duration %= 60000;
        }
        if (duration >= 1000) {
            stringBuilder.append(duration / 1000);
            stringBuilder.append("s");
            duration %= 1000;
        }
        // Plain milliseconds appear only if some remain, so 60000 prints just "1m".
        if (duration > 0) {
            stringBuilder.append(duration);
            stringBuilder.append("ms");
        }
    }
}

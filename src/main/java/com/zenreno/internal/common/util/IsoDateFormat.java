/*
 * Shares one US-locale formatter for timestamps with milliseconds and a numeric zone offset.
 */
package com.zenreno.internal.common.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class IsoDateFormat {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
}

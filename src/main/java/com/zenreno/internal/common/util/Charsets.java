/*
 * Publishes the standard UTF-8 charset as a constant, fixed once when the class is initialized.
 */
package com.zenreno.internal.common.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class Charsets {
    /**
     * Holds the same object as StandardCharsets.UTF_8, so a reference comparison matches it.
     */
    public static final Charset UTF_8;

    static {
        Charset isoCharset = StandardCharsets.ISO_8859_1;
        Charset asciiCharset = StandardCharsets.US_ASCII;
        Charset utf16Charset = StandardCharsets.UTF_16;
        Charset utf16BeCharset = StandardCharsets.UTF_16BE;
        Charset utf16LeCharset = StandardCharsets.UTF_16LE;
        UTF_8 = StandardCharsets.UTF_8;
    }
}

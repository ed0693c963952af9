package com.zenreno.smart.activity;

import app.logging.Logger2;

/**
 * Logs a size after its label, e.g. log(48, "RSA decrypted, plain size: ", tag).
 */
public final class SizeLogger {
    private SizeLogger() {}

    public static void log(int size, String label, String tag) {
        Logger2.log(tag, label + size);
    }
}

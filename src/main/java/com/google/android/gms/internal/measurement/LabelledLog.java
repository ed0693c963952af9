package com.google.android.gms.internal.measurement;

import app.logging.Logger2;

/** The AP pairing screen's log line of a labelled value. */
public final class LabelledLog {
    private LabelledLog() {
    }

    public static void info(String label, String value, String tag) {
        Logger2.info(tag, label + value);
    }
}

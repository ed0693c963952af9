package com.google.android.gms.internal.measurement;

import app.logging.Logger2;

/** The AP pairing screen's log line of a labelled value. */
public final class o0O00OOO_2 {
    private o0O00OOO_2() {
    }

    public static void OooOo0O(String label, String value, String tag) {
        Logger2.info(tag, label + value);
    }
}

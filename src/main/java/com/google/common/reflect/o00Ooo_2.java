package com.google.common.reflect;

import app.logging.Logger2;

/** The app's report of an exception a flow caught (R8-merged name): it goes to the log under the part it came from. */
public final class o00Ooo_2 {
    private o00Ooo_2() {
    }

    public static void Oooo0O0(Throwable error, String where) {
        Logger2.e(where, "caught " + error, error);
    }
}

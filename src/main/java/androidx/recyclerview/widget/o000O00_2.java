package androidx.recyclerview.widget;

import kotlin.NoWhenBranchMatchedException;

/** Thrown where a {@code when} over a closed set of cases meets a value none of them names. */
public final class o000O00_2 {

    private o000O00_2() {
    }

    public static void OooO0Oo() {
        throw new NoWhenBranchMatchedException();
    }
}

package androidx.recyclerview.widget;

import kotlin.NoWhenBranchMatchedException;

/** Thrown where a {@code when} over a closed set of cases meets a value none of them names. */
public final class WhenBranches {

    private WhenBranches() {
    }

    public static void noneMatched() {
        throw new NoWhenBranchMatchedException();
    }
}

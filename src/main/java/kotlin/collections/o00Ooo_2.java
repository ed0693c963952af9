package kotlin.collections;

import kotlin.jvm.functions.Function1;

/** Collection helpers of the Kotlin library under their shrunk names. */
public final class o00Ooo_2 {
    private o00Ooo_2() {
    }

    /**
     * joinToString with defaults: mask bit 0 leaves separator at ", ", bit 1 prefix at "", bit 2
     * postfix at "", bit 3 transform at none.
     */
    public static String o0OoOo0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                 Function1 transform, int mask) {
        CharSequence sep = (mask & 1) != 0 || separator == null ? ", " : separator;
        CharSequence pre = (mask & 2) != 0 || prefix == null ? "" : prefix;
        CharSequence post = (mask & 4) != 0 || postfix == null ? "" : postfix;
        Function1 fn = (mask & 8) != 0 ? null : transform;
        return CollectionsKt.joinToString(iterable, sep, pre, post, -1, "...", fn);
    }

    /** toSet: the distinct items in first-seen order. */
    public static java.util.Set o00000oO(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}

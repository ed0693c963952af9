/*
 * Static guards that return their argument when it passes and throw otherwise; equal and
 * objectsEqual compare without failing on null.
 */
package app.belvedor;

import android.text.TextUtils;

/** Argument and state checks that throw on failure. */
public final class Preconditions {

    private Preconditions() {}

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static <T> T requireNonNull(T reference, Object errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    public static String checkNotEmpty(String string) {
        // TextUtils.isEmpty rejects both null and "" but lets a whitespace-only string such as " "
        // through.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    public static boolean equal(Object a, Object b) {
        // The identity test comes first, so equal(null, null) is true and equal(null, x) is false
        // without calling equals.
        return a == b || (a != null && a.equals(b));
    }

    public static boolean objectsEqual(Object a, Object b) {
        return equal(a, b);
    }

    /** An index outside its range. */
    public static void fail(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}

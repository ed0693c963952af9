package androidx.compose.material3;

/**
 * Shared steps of toString and error-message building, and the boxed failure of a Result.
 */
public final class o0000oo_2 {
    private o0000oo_2() {
    }

    /** A builder holding prefix, value and separator, for the caller to go on appending. */
    public static StringBuilder OooOo0O(Object value, String prefix, String separator) {
        return new StringBuilder().append(prefix).append(value).append(separator);
    }

    /** Appends prefix and value to sb and returns the text. */
    public static String OooOO0O(int value, String prefix, StringBuilder sb) {
        return sb.append(prefix).append(value).toString();
    }

    /** A builder holding prefix, value, middle, text and separator, for the caller to go on appending. */
    public static StringBuilder OooOo0(int value, String prefix, String middle, String text, String separator) {
        return new StringBuilder().append(prefix).append(value).append(middle).append(text).append(separator);
    }

    /** first + value + last. */
    public static String OooOOo(String first, Object value, String last) {
        return first + value + last;
    }

    /** The boxed value of a failed Result carrying the exception, as Result's own storage holds it. */
    public static Object OooO0oo(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}

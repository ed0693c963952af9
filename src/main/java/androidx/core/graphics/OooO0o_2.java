package androidx.core.graphics;

/** R8's shared helper of the generated hashCode methods (the message payload's): one field's step. */
public final class OooO0o_2 {
    private OooO0o_2() {
    }

    /** Adds the string's hash to the running hash, then multiplies by the factor; a null string throws, as in the caller. */
    public static int OooO0o(String value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }
}

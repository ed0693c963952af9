package com.google.firebase.sessions;

/** Shared throw steps whose message ends with the offending value. */
public final class OooOOOO_2 {
    private OooOOOO_2() {
    }

    /** Rejects the argument value: the message is prefix followed by value. */
    public static void OooO0o(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    /** Fails because of the state value: the message is prefix followed by value. */
    public static void OooOOO0(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }
}

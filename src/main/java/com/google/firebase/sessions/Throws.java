package com.google.firebase.sessions;

/** A throw step whose message ends with the offending value. */
public final class Throws {
    private Throws() {
    }

    /** Fails because of the state value: the message is prefix followed by value. */
    public static void illegalState(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }
}

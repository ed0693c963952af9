package org.webrtc;

/** Shared throw steps for rejected arguments. */
public final class OooO0OO_2 {
    private OooO0OO_2() {
    }

    /** Rejects an argument with the given message. */
    public static void OooO0o0(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Rejects an argument with the given message and the exception that caused it. */
    public static void OooO0oO(String message, Throwable cause) {
        throw new IllegalArgumentException(message, cause);
    }
}

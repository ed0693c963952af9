/*
 * Subclass of RRSocketException whose three constructors pass an int cause, a Throwable, or both
 * straight to the parent.
 */
package com.zenreno.internal.common.socket;

public class SocketSecurityException extends RRSocketException {
    private static final long serialVersionUID = 300;

    public SocketSecurityException(int cause) {
        super(cause);
    }

    public SocketSecurityException(Throwable cause) {
        super(cause);
    }

    public SocketSecurityException(int cause, Throwable initCause) {
        super(cause, initCause);
    }
}

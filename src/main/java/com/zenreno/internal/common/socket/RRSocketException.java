/*
 * Holds a numeric reason code, a wrapped cause, or both. getMessage turns the named codes into
 * fixed texts and, for code 0, uses the cause's text instead. toString adds the code and any cause
 * to that message, so logs show both the wording and the number.
 */
package com.zenreno.internal.common.socket;

/**
 * A failure of the local socket client, with a reason code (32000 and up, as the client uses
 * them) or the cause that ended the operation.
 */
public class RRSocketException extends Exception {
    private static final long serialVersionUID = 300;

    /**
     * Code 0 means "see the cause"; the Throwable-only constructor picks it.
     */
    public static final int REASON_CODE_CLIENT_EXCEPTION = 0;
    public static final int REASON_CODE_CLIENT_TIMEOUT = 32000;
    public static final int REASON_CODE_CLIENT_DISCONNECTING = 32102;
    public static final int REASON_CODE_CONNECT_IN_PROGRESS = 32110;
    public static final int REASON_CODE_CLIENT_CLOSED = 32111;

    private final int reasonCode;
    /**
     * The getCause override returns this field; the superclass constructor is never given it.
     */
    private final Throwable cause;

    public RRSocketException(int reasonCode) {
        this.reasonCode = reasonCode;
        this.cause = null;
    }

    public RRSocketException(Throwable cause) {
        this.reasonCode = REASON_CODE_CLIENT_EXCEPTION;
        this.cause = cause;
    }

    public RRSocketException(int reasonCode, Throwable cause) {
        this.reasonCode = reasonCode;
        this.cause = cause;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    @Override
    public String getMessage() {
        switch (reasonCode) {
            case REASON_CODE_CLIENT_TIMEOUT:
                return "Timed out waiting for a response from the device";
            case REASON_CODE_CLIENT_DISCONNECTING:
                return "Client is currently disconnecting";
            case REASON_CODE_CONNECT_IN_PROGRESS:
                return "Connect already in progress";
            case REASON_CODE_CLIENT_CLOSED:
                return "Client is closed";
            case REASON_CODE_CLIENT_EXCEPTION:
                // Example: new RRSocketException(new IOException("reset")) gives
                // "java.io.IOException: reset".
                return cause != null ? cause.toString() : "Socket client error";
            default:
                // Any other code, such as a non-zero CONNACK return code of 5, reads "Socket error
                // (5)".
                return "Socket error (" + reasonCode + ")";
        }
    }

    @Override
    public String toString() {
        // Example: a timeout gives "Timed out waiting for a response from the device (32000)",
        // followed by " - " and the cause when there is one.
        String result = getMessage() + " (" + reasonCode + ")";
        if (cause != null) {
            result = result + " - " + cause;
        }
        return result;
    }
}

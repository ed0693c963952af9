/*
 * Checked exception that carries an optional reason code next to its message or cause. The static
 * createException factories only forward to the matching two-argument constructors.
 */
package com.zenreno;

import androidx.camera.camera2.internal.OooOO0O_2;

public class RRException extends Exception {

    private String reasonCode;

    public static RRException createException(String reasonCode, String exception) {
        return new RRException(reasonCode, exception);
    }

    public static RRException createException(String reasonCode, Throwable exception) {
        return new RRException(reasonCode, exception);
    }

    /**
     * Only this constructor leaves reasonCode null, so getReasonCode returns null for exceptions
     * built this way.
     */
    public RRException(Throwable exception) {
        super(exception);
    }

    public RRException(String reasonCode, String exception) {
        // The detail message is whatever OooOO0O_2.OooOOO0 returns for these four strings in this
        // order.
        super(OooOO0O_2.OooOOO0("code: ", reasonCode, "message: ", exception));
        this.reasonCode = reasonCode;
    }

    public RRException(String reasonCode, Throwable exception) {
        super(reasonCode, exception);
        this.reasonCode = reasonCode;
    }

    public String getReasonCode() {
        return this.reasonCode;
    }
}

/*
 * Checked security exception raised when a MAC integrity check fails; it keeps the
 * EncryptionManager instance it was created with.
 */
package com.zenreno.internal.common.util.store;

import java.security.GeneralSecurityException;

public class EncryptionManager$InvalidMacException extends GeneralSecurityException {
    final EncryptionManager outer;

    public EncryptionManager$InvalidMacException(EncryptionManager encryptionManager) {
        // The message is fixed, and no cause is attached.
        super("Invalid Mac, failed to verify integrity.");
        this.outer = encryptionManager;
    }
}

/*
 * Declares the error type for decryption failures, pairing an error code with a message and an
 * optional cause.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

internal class RRSecretDecryptEngine {

    /**
     * Decryption failure carrying an error code.
     */
    data class DecryptException(
        val code: String,
        override val message: String,
        override val cause: Throwable? = null,
    ) : Exception(message, cause)
}

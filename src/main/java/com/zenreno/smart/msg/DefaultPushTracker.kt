/*
 * Implements the push registration tracker by logging only. A registration goes out at info level
 * and a blocked attempt at warning level, both under one tag.
 */
package com.zenreno.smart.msg

import app.logging.Logger2

/**
 * Writes each registration and each blocked attempt to the log.
 */
class DefaultPushTracker : PushRegisterTracker {
    override fun trackRegistration(registerCount: Int, channel: String?, token: String?, fingerprint: String) {
        // Logs whether a token is set rather than the token's text.
        Logger2.i(TAG, "push registered #$registerCount channel=$channel tokenSet=${!token.isNullOrEmpty()}")
    }

    override fun trackFailure(failureCount: Int, channel: String?) {
        Logger2.w(TAG, "push registration blocked after $failureCount failures, channel=$channel")
    }

    private companion object {
        const val TAG = "PushRegister"
    }
}

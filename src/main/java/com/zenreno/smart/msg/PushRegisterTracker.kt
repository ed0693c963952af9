/*
 * Reporting hooks; the manager calls trackFailure when it stops after repeated failures.
 */
package com.zenreno.smart.msg

interface PushRegisterTracker {
    fun trackRegistration(
        registerCount: Int,
        channel: String?,
        token: String?,
        fingerprint: String,
    )

    fun trackFailure(failureCount: Int, channel: String?)
}

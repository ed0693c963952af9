package com.zenreno.smart.sdk

/**
 * No-op callback used by checkTuyaLogin.
 */
internal object CheckTuyaLoginCallback : () -> Unit {
    /**
     * Does nothing, so it can fill a required callback slot.
     */
    override fun invoke(): Unit = Unit
}

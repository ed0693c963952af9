package com.zenreno.smart.msg

/**
 * now() is subtracted from registeredAt against a millisecond week, so both must be in
 * milliseconds.
 */
interface PushRegisterRuntime {
    fun now(): Long
    fun language(): String
    fun locale(): String
}

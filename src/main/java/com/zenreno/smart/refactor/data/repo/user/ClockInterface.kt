package com.zenreno.smart.refactor.data.repo.user

/**
 * Source of the current time, in milliseconds since the epoch (System.currentTimeMillis in the app).
 */
fun interface ClockInterface {
    fun currentTimeMillis(): Long
}

package com.zenreno.sdk.api

/** Timer calls of the IoT service. */
interface ITimerApi {
    /** Whether the given date is a holiday. */
    suspend fun holiday(date: String): Any?
}

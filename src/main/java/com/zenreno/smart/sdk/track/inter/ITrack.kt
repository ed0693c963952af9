package com.zenreno.smart.sdk.track.inter

/**
 * A screen whose stay time is tracked: it names itself, reports start and stop, and tells how long
 * it was shown.
 */
interface ITrack {

    fun viewName(): String

    fun viewStart()

    fun viewStop()

    fun staySecond(): Int
}

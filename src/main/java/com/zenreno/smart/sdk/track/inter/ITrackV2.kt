/*
 * Extends ITrack so implementers give an identifier that serves as the view name, and start and
 * stop do nothing.
 */
package com.zenreno.smart.sdk.track.inter

interface ITrackV2 : ITrack {

    fun isTrackingEnabled(): Boolean

    fun viewIdentifier(): String

    override fun viewName() :String {
        return viewIdentifier()
    }

    override fun viewStart() {

    }

    override fun viewStop() {

    }
}

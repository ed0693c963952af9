package com.zenreno.smart.sdk.track

/** The older screens' names for tracking a user's action on a page ([TrackHelper.trackActProps], no properties). */
object TrackManager {
    @JvmStatic
    fun track(view: String, act: String, isUpload: Boolean) = TrackHelper.trackActProps(view, act, null, isUpload)

    @JvmStatic
    fun trackEvent(view: String, act: String, isUpload: Boolean) = track(view, act, isUpload)
}

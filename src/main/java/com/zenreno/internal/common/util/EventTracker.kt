package com.zenreno.internal.common.util

import android.content.Context
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.track.TrackHelper

/**
 * Message-center events: entry clicks and opened messages go to TrackHelper; read times are kept
 * per message list so unread marks survive a restart.
 */
object EventTracker {
    private const val VIEW = "MessageCenter"
    private const val PREFS = "rr_message_read_time"
    private const val KEY_LAST_OPEN = "last_open_time"

    @JvmStatic
    fun trackClick(type: String) {
        TrackHelper.trackActProps(VIEW, "message_entry_click", mapOf("type" to type), false)
    }

    @JvmStatic
    fun trackMessageOpen(time: Long, type: String) {
        TrackHelper.trackActProps(VIEW, "message_open", mapOf("type" to type, "time" to time), false)
    }

    /** Remembers when a message was last opened from a notification or link. */
    @JvmStatic
    fun trackTimestamp(time: Long) {
        prefs().edit().putLong(KEY_LAST_OPEN, time).apply()
    }

    /** The newest message time the user has seen in the list identified by key. */
    @JvmStatic
    fun saveReadTime(time: Long, key: String) {
        prefs().edit().putLong(key, time).apply()
    }

    private fun prefs() = SdkUtils.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}

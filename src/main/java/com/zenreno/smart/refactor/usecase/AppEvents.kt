package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.sdk.SdkUtils

/** The user signed out; sessionId is the tracking session that ended with it. */
data class Logout(val sessionId: String?)

/** App-wide notifications, posted on the app's event bus. */
object AppEvents {
    /** Posts [event]; a sticky one stays on the bus for subscribers that register later. */
    fun serialize(sticky: Boolean, event: Any) {
        val bus = SdkUtils.eventBus ?: return
        if (sticky) bus.postSticky(event) else bus.post(event)
    }
}

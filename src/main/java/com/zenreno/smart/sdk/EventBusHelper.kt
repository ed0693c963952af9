package com.zenreno.smart.sdk

import org.greenrobot.eventbus.EventBus

/** The app's event bus, set once the Application has built it. */
object EventBusHelper {
    @JvmField
    var eventBus: EventBus? = null

    /** A request found no signed-in user (the feedback submit). */
    @JvmStatic
    fun notifyUserMissing() = SdkUtils.handleLoggedOut()
}

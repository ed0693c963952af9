package com.zenreno.smart.sdk

import org.greenrobot.eventbus.EventBus

/** SDK-wide values shared by the screens. */
object SdkGlobals {
    /** Objects registered with the SDK by name. */
    @JvmField
    val registry: HashMap<String, Any> = HashMap()

    /** Time in ms when the SDK was initialised; 0 before that. */
    @JvmField
    var initTime: Long = 0L

    @JvmField
    var eventBus: EventBus = EventBus.getDefault()

    /** Background work of the older screens (the feedback page's picture decoding). */
    @JvmField
    val executor: java.util.concurrent.ExecutorService = java.util.concurrent.Executors.newCachedThreadPool()

    @JvmStatic
    fun register(subscriber: Any) = eventBus.register(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any) = eventBus.unregister(subscriber)

    /** A request found no signed-in user: the session ends as the SDK's other requests end it. */
    @JvmStatic
    fun onNotLoggedIn() = SdkUtils.handleLoggedOut()

    /** Registers a subscriber with the app's bus unless it already is (sticky events reach it now). */
    @JvmStatic
    fun registerEventBus(subscriber: Any) {
        if (!eventBus.isRegistered(subscriber)) eventBus.register(subscriber)
    }

    @JvmStatic
    fun unregisterEventBus(subscriber: Any) {
        if (eventBus.isRegistered(subscriber)) eventBus.unregister(subscriber)
    }
}

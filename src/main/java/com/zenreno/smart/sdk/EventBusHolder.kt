package com.zenreno.smart.sdk

import org.greenrobot.eventbus.EventBus

/** The app's event bus, apart from the SDK's (RRHomeSdk.getEventBus()): DevicesUseCase registers on both. */
object EventBusHolder {
    @JvmField
    var bus: EventBus = EventBus.getDefault()

    @JvmField
    var eventBus: EventBus = bus

    /** Subscribes once to the app's bus; a subscriber already registered is left as is. */
    @JvmStatic
    fun register(subscriber: Any) {
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        bus.unregister(subscriber)
    }

    /** A request found no signed-in user (the feedback SDK's): the session ends as the SDK's other requests end it. */
    @JvmStatic
    fun notifyNotLoggedIn() = SdkUtils.handleLoggedOut()

    @JvmStatic
    fun attach(eventBus: EventBus) {
        bus = eventBus
        this.eventBus = eventBus
        EventBusHelper.eventBus = eventBus
        SdkGlobals.eventBus = eventBus
    }
}

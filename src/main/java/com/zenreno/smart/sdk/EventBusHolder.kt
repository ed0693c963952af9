package com.zenreno.smart.sdk

import org.greenrobot.eventbus.EventBus

/** The app's event bus; RRHomeSdk.init points it at the bus built at start. */
object EventBusHolder {
    @JvmField
    var bus: EventBus = EventBus.getDefault()

    @JvmField
    var eventBus: EventBus = bus

    @JvmStatic
    fun attach(eventBus: EventBus) {
        bus = eventBus
        this.eventBus = eventBus
        EventBusHelper.eventBus = eventBus
        SdkGlobals.eventBus = eventBus
    }
}

package com.zenreno.smart.sdk

import org.greenrobot.eventbus.EventBus

/** The app's event bus, apart from the SDK's (RRHomeSdk.getEventBus()): DevicesUseCase registers on both. */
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

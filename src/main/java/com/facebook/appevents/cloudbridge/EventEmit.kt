@file:JvmName("EventEmit")

package com.facebook.appevents.cloudbridge

import com.zenreno.smart.sdk.SdkUtils

/**
 * Posts this SDK event (device update, MQTT status, ...) on the SDK event bus; subscribers run
 * before this returns unless they asked for another thread.
 */
fun Any.emitSync() {
    SdkUtils.getEventBus().post(this)
}

@file:JvmName("EventEmit")

package com.facebook.appevents.cloudbridge

import com.zenreno.sdk.RRHomeSdk

/**
 * Posts this SDK event (device update, MQTT status, ...) on the SDK event bus; subscribers run
 * before this returns unless they asked for another thread.
 */
fun Any.emitSync() {
    RRHomeSdk.getEventBus().post(this)
}

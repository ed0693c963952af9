package com.facebook.react.devsupport

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.base.Function
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.CRC32
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * Config-network message helpers (TLV encoding/decoding with CRC32, request building)
 * together with several small callback implementations selected by [ooOO].
 */
class Oooo00O_2(@JvmField val ooOO: Int) : Function<Any?, Any?>,
    Continuation<Any?, Any?>, IMqttActionListener {

    override fun apply(input: Any?): Any? {
        // The input must be an AtomicLong. A null or any other type throws.
        return (input as AtomicLong).get()
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {}

    override fun onSuccess(asyncActionToken: IMqttToken) {}

    override fun then(task: Task<Any?>): Any? {
        return null
    }
}

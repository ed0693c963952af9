// Stand-in for info.mqtt.android.service.RLog (Paho Android Service's logger, not served by Maven Central).
package info.mqtt.android.service

import android.util.Log

object RLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}

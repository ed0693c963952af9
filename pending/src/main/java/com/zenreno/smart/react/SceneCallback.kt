/*
 * Logs the outcome of a scene SDK call and can also look up a Glide resource encoder in the same
 * list.
 */
package com.zenreno.smart.react

import com.bumptech.glide.load.ResourceEncoder
import com.zenreno.sdk.api.IResultCallback
import com.zenreno.smart.refactor.ui.plugins.modules.PluginLogger
import encoderregistry.EncoderEntry

class SceneCallback(val scenes: ArrayList<*> = ArrayList<Any?>()) :
    IResultCallback {
    @Synchronized
    fun findEncoder(clazz: Class<*>?): ResourceEncoder<*>? {
        for (entry in scenes) {
            val item = entry as EncoderEntry
            if (item.dataClass.isAssignableFrom(clazz!!)) {
                return item.encoder
            }
        }
        return null
    }

    override fun onError(code: String, message: String?) {
        // The error log includes every element of the list, joined with joinToString.
        PluginLogger.log("RRPluginSDK","valid scene ${scenes.joinToString()},  fail: $code, $message")
    }

    override fun onSuccess() {
        PluginLogger.log("RRPluginSDK","invalid scene success")
    }
}

/*
 * Adapts a scene-list callback to a React Native promise: a null list rejects, and otherwise the
 * tid of every enabled action item in scenes aimed at the plugin module's device is resolved as an
 * array of one-key maps.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.zenreno.sdk.bean.Scene

internal class GetSmartScenesCallback(
    private val promise: Promise, private val pluginModule: RRPluginModule
) : (List<Scene>?) -> Unit {
    override fun invoke(scenes: List<Scene>?) {
        if (scenes == null) {
            promise.reject("error", "exception")
            return
        }
        val writableNativeArray = Arguments.createArray()
        val filteredScenes: MutableList<Scene> =
            ArrayList()
        scenes.forEach {
            // A scene with no param or action yields null here, so it matches only if getDeviceId
            // also returns null.
            if (it.param?.action?.entityId == pluginModule.getDeviceId()) {
                filteredScenes.add(it)
            }
        }
        filteredScenes.forEach { scene ->
            scene.param?.action?.items?.filter {
                it.enabled
            }?.forEach {
                val writableNativeMap = Arguments.createMap()
                writableNativeMap.putString("tid", it.tid)
                writableNativeArray.pushMap(writableNativeMap)
            }
        }
        promise.resolve(writableNativeArray);
    }
}

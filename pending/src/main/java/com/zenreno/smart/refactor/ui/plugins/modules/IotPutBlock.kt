/*
 * Sends a PUT through secondaryRepo with optional params read from a React Native map.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.extensions.toLinkedHashMap

internal suspend fun RRPluginHttpTurboModuleImpl.iotPutBlock(
    path: String,
    params: ReadableMap?,
): Any? {
    // Null params pass through as null.
    val reqParams = params?.toLinkedHashMap()

    return secondaryRepo.put(path, reqParams)
}

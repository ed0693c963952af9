/*
 * Sends a JSON PUT through secondaryRepo, converting params with ReadableMap's own toHashMap
 * rather than toLinkedHashMap.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap

internal suspend fun RRPluginHttpTurboModuleImpl.iotPutJsonBlock(
    path: String,
    params: ReadableMap?,
): Any? {
    val reqParams = params?.toHashMap()

    return secondaryRepo.putJson(path, reqParams)
}

/*
 * Posts a JSON string through secondaryRepo with optional headers taken from a React Native map.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.extensions.toJsonRequestBody
import com.zenreno.smart.refactor.extensions.toLinkedHashMap

internal suspend fun RRPluginHttpTurboModuleImpl.iotPostJsonBlock(
    path: String, headers: ReadableMap?, data: String,
): Result<String> {

    // Null headers stay null rather than becoming an empty map.
    val reqHeaders = headers?.toLinkedHashMap()

    val reqBody = data.toJsonRequestBody()

    return secondaryRepo.postJsonWithBody(path, reqHeaders, reqBody)
}

/*
 * Fetches from tertiaryRepo with a GET, converting optional React Native params to a map.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.extensions.toLinkedHashMap

internal suspend fun RRPluginHttpTurboModuleImpl.mallProductGetBlock(
    path: String,
    params: ReadableMap?,
): Any? {
    // Null params stay null.
    val reqParams = params?.toLinkedHashMap()

    return tertiaryRepo.get(path, reqParams)
}

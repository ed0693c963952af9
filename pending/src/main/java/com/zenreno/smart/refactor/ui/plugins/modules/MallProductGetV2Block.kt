/*
 * Sends a GET through tertiaryRepo that tags the request with the business id as a header, plus
 * optional params.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.extensions.toLinkedHashMap

internal suspend fun RRPluginHttpTurboModuleImpl.mallProductGetV2Block(
    businessId: String, path: String, params: ReadableMap?,
): Any? {
    // The header map holds only this one entry.
    val reqHeaders = mapOf("X-BusinessId" to businessId)

    val reqParams = params?.toLinkedHashMap()

    return tertiaryRepo.getWithHeaders(path, reqHeaders, reqParams)
}

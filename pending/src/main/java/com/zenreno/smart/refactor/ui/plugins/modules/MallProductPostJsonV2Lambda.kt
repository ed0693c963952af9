/*
 * Posts a JSON string through tertiaryRepo, with the business id sent in the X-BusinessId header.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.smart.refactor.extensions.toJsonRequestBody

/**
 * The arguments come in the order businessId, path, data, and all three are String, so a swapped
 * call site still compiles.
 */
internal val MallProductPostJsonV2Lambda:
    suspend RRPluginHttpTurboModuleImpl.(String, String, String) -> Result<String> =
    {
            businessId,
            path,
            data,
        ->
        rrRunCatching {
            // 首先通过 header map包装参数
            val headerMap = mapOf("X-BusinessId" to businessId)

            // 将Json请求放入到body参数中去.
            val json = data.toJsonRequestBody()

            tertiaryRepo.postJsonWithBody(path, headerMap, json)
        }
    }

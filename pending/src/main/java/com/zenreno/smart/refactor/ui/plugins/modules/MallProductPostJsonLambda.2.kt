/*
 * Posts a React Native parameter map with optional headers through tertiaryRepo's
 * postJsonWithHeadersMap.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.extensions.toLinkedHashMap

internal val MallProductPostJsonLambda:
    suspend RRPluginHttpTurboModuleImpl.(String, ReadableMap?, ReadableMap?) -> Result<String> =
    { path, params, header ->
        rrRunCatching {
            // Params are converted with toHashMap and headers with toLinkedHashMap, and either one
            // is passed on as null when absent.
            tertiaryRepo.postJsonWithHeadersMap(
                path = path,
                map = params?.toHashMap(),
                headerMap = header?.toLinkedHashMap()
            )
        }
    }

/*
 * Posts a raw JSON string with optional headers through tertiaryRepo, and rrRunCatching turns any
 * thrown error into a failed Result.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.extensions.toLinkedHashMap

internal val MallProductPostJsonHeaderLambda:
    suspend RRPluginHttpTurboModuleImpl.(String, String, ReadableMap?) -> Result<String> =
    { path, data, header ->
        rrRunCatching {
            // A null header is passed on as null.
            tertiaryRepo.postJsonWithHeaders(
                path = path,
                json = data,
                headerMap = header?.toLinkedHashMap()
            )
        }
    }

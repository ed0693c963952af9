/*
 * Calls tertiaryRepo.post with the path and an optional parameter map, and errors become a failed
 * Result.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.extensions.toLinkedHashMap

internal val MallProductPostLambda: suspend RRPluginHttpTurboModuleImpl.(String, ReadableMap?) -> Result<String> =
    { path, params ->
        rrRunCatching {
            // Null params pass through as null.
            tertiaryRepo.post(
                url = path,
                hashMap = params?.toLinkedHashMap()
            )
        }
    }

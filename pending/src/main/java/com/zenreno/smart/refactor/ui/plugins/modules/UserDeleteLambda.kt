/*
 * Calls primaryRepo.delete with the path and optional parameters, unlike the mall lambdas that use
 * tertiaryRepo, and errors become a failed Result.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.extensions.toLinkedHashMap

internal val UserDeleteLambda: suspend RRPluginHttpTurboModuleImpl.(String, ReadableMap?) -> Result<String> =
    { path, params ->
        rrRunCatching {
            // A null params map stays null.
            primaryRepo.delete(
                url = path,
                hashMap = params?.toLinkedHashMap()
            )
        }
    }

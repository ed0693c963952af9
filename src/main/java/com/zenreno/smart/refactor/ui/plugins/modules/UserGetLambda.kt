/*
 * Runs a GET on the module's primaryRepo with the path and a string map built from the React
 * Native parameters.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.ui.plugins.modules.toStringLinkedMap as toLinkedHashMap

class UserGetLambda(
    private val module: RRPluginHttpRequests,
    private val path: String,
    private val params: ReadableMap?,
) {
    suspend operator fun invoke(): Result<String>{
        // Through the import alias, toLinkedHashMap here means this package's toStringLinkedMap;
        // when params is null the call is skipped and null is passed on.
        val requestParams: Map<String, String>? = params?.toLinkedHashMap()
        return module.primaryRepo.get(path, requestParams)
    }
}

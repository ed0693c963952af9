/*
 * Posts to the module's primaryRepo using the path and a string map built from the React Native
 * parameters.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.ui.plugins.modules.toStringLinkedMap as toLinkedHashMap

class UserPostLambda(
    private val module: RRPluginHttpRequests,
    private val path: String,
    private val params: ReadableMap?,
) {
    suspend operator fun invoke(): Result<String>{
        // Through the import alias, toLinkedHashMap here means this package's toStringLinkedMap; a
        // null params map is forwarded as null.
        val requestParams: Map<String, String>? = params?.toLinkedHashMap()
        return module.primaryRepo.post(path, requestParams)
    }
}

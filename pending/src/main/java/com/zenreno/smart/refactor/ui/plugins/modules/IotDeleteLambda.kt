/*
 * Sends a delete request through the bridge's mallRepo, passing the React Native parameter map
 * converted by toLinkedHashMap, or null when none is given.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.extensions.toLinkedHashMap

internal class IotDeleteLambda(
    private val bridge: HttpModuleImpl,
    private val path: String,
    private val params: ReadableMap?,
) {
    suspend operator fun invoke(): Result<String> {
        return bridge.mallRepo.delete(path, params?.toLinkedHashMap())
    }
}

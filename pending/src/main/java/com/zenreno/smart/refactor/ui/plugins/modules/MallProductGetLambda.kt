/*
 * Runs a GET on the bridge's iotRepo after converting the React Native parameter map with
 * toLinkedHashMap; a null map is forwarded as null.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.extensions.toLinkedHashMap

internal class MallProductGetLambda(
    private val bridge: HttpModuleImpl,
    private val path: String,
    private val params: ReadableMap?,
) {
    suspend operator fun invoke(): Result<String> {
        return bridge.iotRepo.get(path, params?.toLinkedHashMap())
    }
}

/*
 * Posts parameters as JSON through mallRepo, converting them with React Native's
 * ReadableMap.toHashMap; a missing map is passed on as null.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap

internal class IotPostJsonLambda(
    private val bridge: HttpModuleImpl,
    private val path: String,
    private val params: ReadableMap?,
) {
    suspend operator fun invoke(): Result<String> {
        return bridge.mallRepo.postJsonMap(path, params?.toHashMap())
    }
}

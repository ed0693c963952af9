/*
 * Posts a JSON string body supplied by the caller to the bridge's iotRepo at the given path,
 * without changing it.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

internal class MallProductPostJsonLambda(
    private val bridge: HttpModuleImpl,
    private val path: String,
    private val data: String,
) {
    suspend operator fun invoke(): Result<String> {
        return bridge.iotRepo.postJson(path, data)
    }
}

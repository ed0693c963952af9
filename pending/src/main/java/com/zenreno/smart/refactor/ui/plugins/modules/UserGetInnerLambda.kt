/*
 * Runs a GET on the bridge's userRepo with a prebuilt string map, forwarding the path and
 * parameters unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

internal class UserGetInnerLambda(
    private val bridge: HttpModuleImpl,
    private val path: String,
    private val params: Map<String, String>?,
) {
    suspend operator fun invoke(): Result<String> {
        return bridge.userRepo.get(path, params)
    }
}

/*
 * Suspend callable that asks module.ncNetwork to load dps for duid and returns its Result
 * unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

internal class LoadDpsBlock(
    private val module: RROmniDeviceModuleImpl,
    private val duid: String,
) {
    suspend operator fun invoke(): Result<String> {
        return module.ncNetwork.loadDps(duid)
    }
}

/*
 * Suspend callable that sends the dps map for duid through module.ncNetwork.publishDps.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.ReadableMap

internal class PublishDpsBlock(
    private val module: RROmniDeviceModuleImpl,
    private val duid: String,
    private val dps: ReadableMap,
) {
    suspend operator fun invoke(): Result<Boolean> {
        // The map is passed on without conversion here.
        return module.ncNetwork.publishDps(duid, dps)
    }
}

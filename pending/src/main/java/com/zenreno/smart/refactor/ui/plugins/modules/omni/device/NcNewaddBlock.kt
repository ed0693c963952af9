/*
 * Suspend callable that forwards s and t to module.ncNewaddResult.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

internal class NcNewaddBlock(
    private val module: RROmniDeviceModuleImpl,
    private val s: String,
    private val t: String,
) {
    suspend operator fun invoke(): Result<Any?> {
        // Success and failure both pass through unchanged.
        return module.ncNewaddResult(s, t)
    }
}

/*
 * Deletes a device by duid through ncNetwork and returns that call's Result directly.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

suspend fun RROmniDeviceModuleImpl.deleteDevice(duid: String): Result<Boolean> {
        return ncNetwork.deleteDevice(duid)
    }

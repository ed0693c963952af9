/*
 * Looks up a device through deviceTimer's deviceDetailUseCase and returns its creation time as
 * text; runCatching turns every thrown error into a failed Result.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

suspend fun RROmniDeviceModuleImpl.getCreateTime(deviceId: String): Result<String> {
        return runCatching {
            // An empty ID fails here, before any lookup is made.
            if (deviceId.isEmpty()) {
                throw IllegalArgumentException("deviceId [$deviceId] invalid")
            }

            // A null device becomes an IllegalStateException, which runCatching also catches.
            val device = deviceTimer.deviceDetailUseCase.getDeviceById(deviceId)
                ?: throw IllegalStateException("device not exist")
            device.createTime.toString()
        }
    }

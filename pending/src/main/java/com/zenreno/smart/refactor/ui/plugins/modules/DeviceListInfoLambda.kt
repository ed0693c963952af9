/*
 * Suspending function object that looks up the current home through module.homeRepo and returns
 * the strings from useCase.getAllDeviceJson for it, or a failure Result if none is set.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import kotlinx.coroutines.CoroutineScope

class DeviceListInfoLambda(private val module: RRDevicesModuleImpl) :
    suspend (CoroutineScope) -> Result<List<String>> {

    override suspend fun invoke(scope: CoroutineScope): Result<List<String>> {
        val currentHome = module.homeRepo.getCurrentHomeOrNull()
            ?: return Result.failure(Exception("current home is null"))
        val list = module.useCase.getAllDeviceJson(currentHome)
        return Result.success(list)
    }
}

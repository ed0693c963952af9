/*
 * Suspending function object that looks up the current home through module.homeRepo and returns
 * useCase.getAllDeviceProductRaw for it, or a failure Result when there is no current home.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import kotlinx.coroutines.CoroutineScope

class AllDeviceProductRawLambda(private val module: RRDevicesModuleImpl) :
    suspend (CoroutineScope) -> Result<List<String>> {
    override suspend fun invoke(scope: CoroutineScope): Result<List<String>> {
        val currentHome = module.homeRepo.getCurrentHomeOrNull()
            ?: return Result.failure(Exception("current home is null"))
        val rawList = module.useCase.getAllDeviceProductRaw(currentHome)
        return Result.success(rawList)
    }
}

/*
 * Suspending function object that reads the integer AppPreferences stores under the model string,
 * using the module's context, and wraps it in a success Result.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.smart.utils.AppPreferences
import kotlinx.coroutines.CoroutineScope

class DeviceMainPluginDownloadVersionLambda(
    private val module: RRDevicesModuleImpl,
    private val model: String
) : suspend (CoroutineScope) -> Result<Int> {

    override suspend fun invoke(scope: CoroutineScope): Result<Int> {
        val version = AppPreferences.getMiscInt(module.context, model)
        return Result.success(version)
    }
}

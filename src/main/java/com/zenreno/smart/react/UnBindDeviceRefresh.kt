/*
 * Re-runs checkAgreementV1 on the IO dispatcher after fetching SingletonEntryPoint from the
 * current host, and run suspends until the check finishes.
 */
package com.zenreno.smart.react

import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import entrypoint.EntryPointAccessor
import kotlinx.coroutines.withContext

class UnBindDeviceRefresh(
    private val module: PluginSDKModule
) {
    suspend fun run() {
        // withContext moves the work off the caller's dispatcher; an exception thrown inside
        // propagates out of run.
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            val singletonEntryPoint =
                EntryPointAccessor.fromApplication(
                    com.zenreno.smart.ActivityDisplayUtil.getCurrentHost(),
                    SingletonEntryPoint::class.java
                )
            // Result of the refresh is ignored
            singletonEntryPoint.userPreferenceRepository.checkAgreementV1()
        }
    }
}

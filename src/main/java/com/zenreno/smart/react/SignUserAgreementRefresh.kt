/*
 * Re-checks the user's agreements by looking up the app-wide SingletonEntryPoint from the current
 * host and running checkAgreementV1 on the caller's coroutine context.
 */
package com.zenreno.smart.react

import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import entrypoint.EntryPointAccessor

class SignUserAgreementRefresh(
    private val module: PluginSDKModule
) {
    suspend fun run() {
        val singletonEntryPoint =
            EntryPointAccessor.fromApplication(
                com.zenreno.smart.ActivityDisplayUtil.getCurrentHost(),
                SingletonEntryPoint::class.java
            )
        val refreshAgreements =
            singletonEntryPoint.userPreferenceRepository.checkAgreementV1()
        // A failed check is only logged with the device id; it is not rethrown, and a successful
        // result is discarded.
        refreshAgreements.exceptionOrNull()?.let {
            CryptoExecutor.error(
                "RRPluginSDK",
                "signUserAgreement refresh agreements failed: deviceId=${module.deviceId} message=${it.message}"
            )
        }
    }
}

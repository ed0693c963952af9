/*
 * Gets the user preference repository from the application-wide entry point and runs
 * checkAgreementV1. Only a failure is acted on, by passing deviceId and the error message to
 * submitOp1; a successful result is not used.
 */
package com.zenreno.smart.react

import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import entrypoint.EntryPointAccessor
import com.zenreno.smart.sdk.SdkUtils

suspend fun PluginSDKModule.refreshAgreementsAfterCancel() {
    val repository =
        EntryPointAccessor
            .get(
                SdkUtils.appContext,
                SingletonEntryPoint::class.java,
            ).userPreferenceRepository

    repository.checkAgreementV1()
        .onFailure { error ->
            CryptoExecutor.submitOp1(
                "RRPluginSDK",
                "cancelUserAgreement refresh agreements failed: deviceId=$deviceId message=${error.message}",
            )
        }
}

package com.zenreno.internal.common.util

import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.sdk.SdkUtils
import entrypoint.EntryPointAccessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The account's consent state, read again from the cloud once it changed (as after a plugin's withdrawal). */
object CommonUtils {
    @JvmStatic
    fun refresh() {
        val repository = EntryPointAccessor.get(SdkUtils.appContext, SingletonEntryPoint::class.java).userPreferenceRepository
        CoroutineScope(Dispatchers.IO).launch { repository.checkAgreementV1() }
    }
}

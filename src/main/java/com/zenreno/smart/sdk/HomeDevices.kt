package com.zenreno.smart.sdk

import com.zenreno.smart.AppContext
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The current home's devices as the app keeps them (the older screens' device lookup). */
object HomeDevices {
    /** The device [duid] of the home, or null; waits for the app's stored list. */
    @JvmStatic
    fun find(duid: String?): DeviceSummary? = all().firstOrNull { it.duid == duid }

    /** Every device of the home; waits for the app's stored list. */
    @JvmStatic
    fun all(): List<DeviceSummary> = runBlocking {
        val entry = EntryPointAccessors.fromApplication(AppContext.getApplication(), SingletonEntryPoint::class.java)
        HomeFlowMapper(entry.devicesUseCase.observeDevices(), 0).first()
    }
}

/*
 * Hilt early entry point on the singleton component that exposes the NetworkHelper and
 * WorkerFactoryMap bindings; networkHelper() only delegates to getNetworkHelper().
 */
package com.zenreno.smart

import com.zenreno.smart.refactor.usecase.NetworkHelper
import dagger.hilt.InstallIn
import dagger.hilt.android.EarlyEntryPoint
import dagger.hilt.components.SingletonComponent
import app.work.WorkerFactoryMap

@EarlyEntryPoint
@InstallIn(SingletonComponent::class)
interface FixedInjectEntryPoint {
    fun getNetworkHelper(): NetworkHelper
    fun networkHelper(): NetworkHelper = getNetworkHelper()
    fun getWorkerFactory(): WorkerFactoryMap
}

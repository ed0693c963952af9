/*
 * Hilt entry point on the singleton component, letting code outside constructor injection obtain
 * the PluginPicSaveModule instance.
 */
package com.zenreno.smart.refactor.hilt

import com.zenreno.smart.refactor.data.di.PluginPicSaveModule
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface DeviceModuleEntryPoint {
    fun getDataProvider(): PluginPicSaveModule
}

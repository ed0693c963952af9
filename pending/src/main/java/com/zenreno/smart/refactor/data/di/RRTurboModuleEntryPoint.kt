package com.zenreno.smart.refactor.data.di

import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.OmniDeviceModule
import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.OmniFileModule
import com.zenreno.smart.refactor.ui.plugins.modules.PluginTurboModule
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point on the singleton component, for code that Hilt does not construct and so cannot
 * inject.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RRTurboModuleEntryPoint {
    fun getPluginModule(): PluginTurboModule
    fun getOmniFile(): OmniFileModule
    fun getOmniDevice(): OmniDeviceModule
}

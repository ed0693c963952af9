/*
 * Hands the Omni file and device modules and the secret module out of the singleton graph as an
 * internal Hilt entry point, usable only inside this module; omniFile and omniDevice merely
 * forward to the abstract getters.
 */
package com.zenreno.smart.refactor.data.di

import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceModule as OmniDeviceModule
import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.RROmniFileModule as OmniFileModule
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface RRTurboModuleEntryPoint {
    fun getOmniFileModule(): OmniFileModule
    /**
     * This has a body, so it adds no binding and just returns getOmniFileModule().
     */
    val omniFile: OmniFileModule get() = getOmniFileModule()
    fun getOmniDeviceModule(): OmniDeviceModule
    fun omniDevice(): OmniDeviceModule = getOmniDeviceModule()
    /** The secret (crypto) module behind RRSecretTurboModule. */
    fun getSecretModule(): com.zenreno.smart.refactor.ui.plugins.modules.RRSecretTurboModuleImpl
}

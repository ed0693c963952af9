/*
 * Exposes PluginFileModule from Hilt's singleton component to classes Hilt cannot inject directly.
 */
package com.zenreno.smart.refactor.ui.plugins.host

import com.zenreno.smart.refactor.ui.plugins.modules.PluginFileModule
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface RockModuleEntryPoints {
    /**
     * Hilt generates this accessor; callers reach it through EntryPoints.get.
     */
    fun getPluginModule(): PluginFileModule
}

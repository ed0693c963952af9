/*
 * Holds an empty Hilt entry point interface installed in the singleton component.
 */
package com.zenreno.smart.refactor.ui.develop.study

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

class InstallPluginPicSaveModuleImpl {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PluginPicSaveModuleEntryPoint

}

package com.zenreno.smart.react

import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The singleton component's DarkModeModule binding, for RRDarkModeModule, which Hilt does not construct.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface DarkModeEntryPoint {
    fun getDarkModeModule(): DarkModeModule
}

/** The dark-mode implementation of the component that this entry point came from. */
internal val SingletonEntryPoint.reactBridge: DarkModeModule
    get() = EntryPoints.get(this, DarkModeEntryPoint::class.java).getDarkModeModule()

/*
 * Exposes the singleton-scoped UserComponentManager to code that looks it up through a Hilt entry
 * point.
 */
package com.zenreno.smart.refactor.hilt

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface UserComponentManagerEntryPoint{
    fun getUserComponentManager(): UserComponentManager
}

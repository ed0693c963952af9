/*
 * Hilt entry point that lets non-injected code get AppSettingsRepository from the
 * application-level singleton component.
 */
package com.zenreno.smart.refactor.data.repo

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppSettingsEntryPoint {
    fun getAppSettings(): AppSettingsRepository
}

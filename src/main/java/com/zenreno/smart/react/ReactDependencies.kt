/*
 * Bundles the settings repository, Android context, IO dispatcher and coroutine scope into one
 * object so they can be passed around together.
 */
package com.zenreno.smart.react

import android.content.Context
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class ReactDependencies(
    val appSettingsRepository: AppSettingsRepository,
    val context: Context,
    // accepted but not stored
    dispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
    val scope: CoroutineScope,
)

package com.zenreno.smart.react

import android.content.Context
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher as OooOo0_2
import kotlinx.coroutines.CoroutineScope as OooO0OO_2

/**
 * Groups settings, context, the I/O dispatcher and scope so they are passed as one object.
 */
class ReactDependencies(
    val appSettingsRepository: AppSettingsRepository,
    val context: Context,
    // accepted but not stored
    dispatcher: OooOo0_2,
    val ioDispatcher: OooOo0_2,
    val scope: OooO0OO_2,
)

package com.zenreno.smart.react

import android.content.Context
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher as OooOo0_2
import kotlinx.coroutines.CoroutineScope as OooO0Oo_2

/**
 * 应用级依赖容器。
 */
class AppDependencies(
    val appSettingsRepository: AppSettingsRepository,
    val context: Context,
    dispatcher: OooOo0_2?,
    val ioDispatcher: OooOo0_2?,
    val applicationScope: OooO0Oo_2?,
)

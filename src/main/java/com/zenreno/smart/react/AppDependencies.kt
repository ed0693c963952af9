package com.zenreno.smart.react

import android.content.Context
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * 应用级依赖容器。
 */
class AppDependencies(
    val appSettingsRepository: AppSettingsRepository,
    val context: Context,
    dispatcher: CoroutineDispatcher?,
    val ioDispatcher: CoroutineDispatcher?,
    val applicationScope: CoroutineScope?,
)

@file:JvmName("WidgetExtensions")

package com.zenreno.smart.refactor.extensions

import com.zenreno.smart.appwidget.AbstractDeviceAppWidget
import kotlinx.coroutines.CoroutineScope

// Kotlin call form of BridgeExtensions.runAsyncInWidget: the broadcast stays alive until block ends.

fun runAsyncInWidget(widget: AbstractDeviceAppWidget, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) =
    BridgeExtensions.runAsyncInWidget(widget, scope, block as Function2<*, *, *>)

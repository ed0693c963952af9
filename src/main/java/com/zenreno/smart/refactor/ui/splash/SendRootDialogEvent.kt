/*
 * Sends RootDialogEvent through the imported sendEvent, which accepts an EventViewModel with any
 * type argument.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.ui.sendEvent
import com.zenreno.smart.refactor.ui.EventViewModel

/**
 * 发送 Root Dialog 事件
 */
suspend fun sendRootDialogEvent(eventViewModel: EventViewModel<*>) {
    eventViewModel.sendEvent(RootDialogEvent)
}

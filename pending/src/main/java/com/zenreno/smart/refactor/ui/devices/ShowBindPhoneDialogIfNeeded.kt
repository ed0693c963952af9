/*
 * When bindPhone is true, tracks an evaluation event, queues the bind-phone dialog and asks the
 * dialog manager for the next one; otherwise sends a ShowBindPhoneDialogEvent carrying false.
 */
package com.zenreno.smart.refactor.ui.devices

import logging.Logger
import com.zenreno.smart.sdk.track.TrackHelper

private suspend fun DevicesViewModelV2.showBindPhoneDialogIfNeeded(bindPhone: Boolean) {
    if (bindPhone) {
        Logger.info("DevicesViewModel", "userInfo should alert bind phone")

        val deviceDialogType = DeviceDialogType(1, "dialog_bind_phone")
        TrackHelper.sessionId
        TrackHelper.trackActProps(
            actId = "dialog_bind_phone_eval",
            bizId = "dialog_bind_phone_eval",
            props = mapOf("dialog_name" to "bind_phone", "dialog_priority" to "1", "source_task" to "group_A"),
            enableNewTrack = true
        )
        //加入队列
        dialogManager.queue.offer(
            createDialogEvent(deviceDialogType, "group_A")
        )
        // Runs after the offer, so the bind-phone dialog is already queued when the next dialog is
        // polled.
        dialogManager.pollNext()

    } else {
        sendEvent(ShowBindPhoneDialogEvent(false))
    }
}

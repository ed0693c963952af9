package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

import com.zenreno.smart.activity.GeneralUtils

// Sends the queued requests one after another; a failed send is logged and the loop goes on.
internal suspend fun GattSender.sendFrames() {
    // Each frame gets its own runCatching, so a frame that throws does not stop the frames after
    // it.
    for (frame in frames) {
        runCatching {
            // send() reports a failed write by returning false, which is not checked here; only
            // thrown errors are logged.
            frame.send()
        }.onFailure {
            GeneralUtils.logFailure("send fail: ", it.message, "GattSender")
        }
    }
}

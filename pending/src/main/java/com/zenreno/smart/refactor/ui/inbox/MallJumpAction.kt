package com.zenreno.smart.refactor.ui.inbox

import android.app.Activity
import com.zenreno.smart.refactor.ui.inbox.AppLogger
import router.Router

internal class MallJumpAction(private val info: MallJumpInfo): (Activity) -> Unit{
    override fun invoke(context: Activity) {
        AppLogger.d("JumpInfo", "route MALL ${info.url}")
        // Mall targets are routed by URL through Router, not the web launcher.
        Router.navigate(context, info.url, false, true, false, 20)
    }
}

package com.zenreno.smart.refactor.ui.inbox

import android.app.Activity
import android.content.Intent
import com.zenreno.smart.activity.MallActivity
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import com.zenreno.smart.refactor.usecase.MallJumpInfo

internal class MallJumpAction(private val info: MallJumpInfo): (Activity) -> Unit{
    override fun invoke(context: Activity) {
        AppLogger.d("JumpInfo", "route MALL ${info.target}")
        // Mall targets open in the mall screen by URL, not the web launcher.
        context.startActivity(Intent(context, MallActivity::class.java).putExtra("param_path", info.target).putExtra("param_is_url", true))
    }
}

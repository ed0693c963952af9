/*
 * Handles the first-run agreement dialog. Declining shuts the whole app down, and the positive
 * response passes the checkbox state to afterPositiveAct.
 */
package com.zenreno.smart.refactor.ui.splash

import android.os.Process
import com.zenreno.smart.refactor.ui.agreement.AgreeDialogResponse
import kotlin.system.exitProcess

/** 第一次用户隐私协议相关的响应事件处理 */
internal class FirstTimeAgreementResponseHandler(
    private val activity: SplashActivity,
    private val afterPositiveAct: ((checked: Boolean) -> Unit)?,
) : Function2<AgreeDialogResponse, Boolean, Unit> {
    override fun invoke(which: AgreeDialogResponse, checked: Boolean) {
        when (which) {
            AgreeDialogResponse.NEGATIVE -> {
                //关闭当前页面，关闭所有页面
                activity.finish()
                // Killing the app's own pid ends the process, and exitProcess(0) then halts the
                // JVM with status 0.
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }

            AgreeDialogResponse.POSITIVE -> {
                // Only POSITIVE reaches afterPositiveAct. AFTER_POSITIVE falls into the else
                // branch and is ignored.
                afterPositiveAct?.invoke(checked)
            }

            else -> {
                // do nothing
            }
        }
    }
}

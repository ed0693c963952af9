package com.zenreno.homesec

import com.zenreno.smart.refactor.ui.accounts.AccountActivity
import java.util.TimerTask

/** Ends the account page's exit window: a back press after it shows the exit hint again instead of leaving. */
class ExitTimerTask(private val activity: AccountActivity, private val kind: Int) : TimerTask() {
    override fun run() {
        activity.backPressedOnce = false
    }
}

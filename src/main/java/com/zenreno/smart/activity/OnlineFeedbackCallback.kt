package com.zenreno.smart.activity

import android.view.View

/** The help screen's online feedback row: shown when the in-app feedback can be used for the home's devices. */
class OnlineFeedbackCallback(private val activity: HelpFeedbackActivity, private val view: View) : (Boolean) -> Unit {
    override fun invoke(canUse: Boolean) {
        if (!activity.isFinishing) view.visibility = if (canUse) View.VISIBLE else View.GONE
    }
}

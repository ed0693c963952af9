package com.zenreno.smart.activity

import android.content.Intent
import android.view.View
import com.zenreno.smart.log.activity.LogUploadActivity

/**
 * The rows of the help screen of another version (HelpFeedbackActivity): [kind] 0 the common problems (the help
 * page's address, when one was found), 1 the online feedback (the feedback home), 2 the log report (the log upload screen), 3 the feedback terms (FeedbackActivity1).
 */
class SettingClickListener(private val activity: HelpFeedbackActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            0 -> activity.matchUrl?.let { activity.openUrl(it) }
            1 -> activity.startActivity(Intent(activity, FeedbackHomeActivity::class.java))
            2 -> activity.startActivity(Intent(activity, LogUploadActivity::class.java))
            3 -> activity.startActivity(Intent(activity, FeedbackActivity1::class.java))
        }
    }
}

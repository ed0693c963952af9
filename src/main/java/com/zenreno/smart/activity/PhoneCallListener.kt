package com.zenreno.smart.activity

import android.view.View

/** The help screen's contact rows: [kind] 0 dials [value] (a phone number), 1 writes to it (an email address). */
class PhoneCallListener(private val activity: HelpFeedbackActivity, private val value: String?, private val kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.openUrl(if (kind == 0) "tel:$value" else "mailto:$value")
    }
}

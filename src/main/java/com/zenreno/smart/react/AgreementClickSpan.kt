package com.zenreno.smart.react

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link inside the plugin's agreement prompt; a tap runs [listener]. kind 1 marks the agreement
 * link and 2 the privacy-policy link, whose urls the span carries.
 */
class AgreementClickSpan(
    private val listener: View.OnClickListener,
    val agreementUrl: String,
    val privacyUrl: String,
    val activity: Activity,
    val kind: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onClick(widget)
    }
}

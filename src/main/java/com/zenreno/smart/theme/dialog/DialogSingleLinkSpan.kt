package com.zenreno.smart.theme.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import databinding.ApolloAgreementUpdateBinding

/** The plain part of the agreement update's title: a tap on it ticks or clears the consent box, as a tap on the box does. */
class DialogSingleLinkSpan(private val binding: ApolloAgreementUpdateBinding, private val kind: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (kind == 1) binding.checkBox.performClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

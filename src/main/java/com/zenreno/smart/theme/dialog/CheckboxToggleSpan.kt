package com.zenreno.smart.theme.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenreno.smart.databinding.DialogPrivacyConsentBinding

/**
 * The plain part of the evaluation sentence: tapping it toggles the check box beside it, drawn as
 * normal text.
 */
class CheckboxToggleSpan(private val binding: DialogPrivacyConsentBinding) : ClickableSpan() {

    override fun onClick(widget: View) {
        binding.checkboxCloudEv.toggle()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

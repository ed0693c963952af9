/*
 * Watches the reason field and switches the OK button to match it.
 */
package com.zenreno.smart.theme.dialog

import android.text.Editable
import android.text.TextWatcher
import com.zenreno.smart.databinding.DialogNpsReasonBinding

/**
 * Any non-empty reason, whitespace included, enables OK.
 */
class ReasonInputWatcher(private val binding: DialogNpsReasonBinding) : TextWatcher {

    /**
     * Left empty because the button is updated only once an edit has finished.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        binding.btnRight.isEnabled = !s.isNullOrEmpty()
    }
}

package com.zenreno.smart.refactor.ui.accounts.login

import android.text.Editable
import android.text.TextWatcher

/** Hands what the user types into the code field ([field] 1) of the second step to its view model. */
class ValidateCodeTextWatcher(private val fragment: SecondaryVerificationFragment, private val field: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (field == 1) fragment.viewModel.setVerificationCode(s?.toString().orEmpty())
    }
}

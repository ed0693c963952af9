package com.zenreno.smart.refactor.ui.accounts.resetpassword

import android.text.Editable
import android.text.TextWatcher

/** Hands what the user types on the reset page to its model: the code (1) or the account name (2). */
class ResetPasswordTextWatcher(private val fragment: ResetPasswordFragment, private val field: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (field == 2) fragment.viewModel.setUsername(s?.toString().orEmpty()) else fragment.viewModel.setValidateCode(s?.toString().orEmpty())
    }
}

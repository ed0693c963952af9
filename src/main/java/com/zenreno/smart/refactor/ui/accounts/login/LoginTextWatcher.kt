package com.zenreno.smart.refactor.ui.accounts.login

import android.text.Editable
import android.text.TextWatcher

/** Hands what the user types to the email login form: [field] 0 is the email, 1 the password. */
class LoginTextWatcher(private val fragment: EmailLoginFragment, private val field: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (field == 0) fragment.getViewModel().setUserName(s.toString()) else fragment.getViewModel().setPwd(s.toString())
    }
}

package com.zenreno.smart.refactor.ui.accounts.signup

import android.text.Editable
import android.text.TextWatcher

/** Hands what the user types on the sign-up page to its model: the account name (0), the code (1) or Taiwan's dialing code (2). */
class InputTextWatcher(private val fragment: BaseSignupFragment, private val field: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        val viewModel = fragment.viewModel
        when (field) {
            0 -> viewModel.setUserName(text)
            1 -> viewModel.setValidateCode(text)
            else -> viewModel.uiState.value.region.let { viewModel.setRegion(text, it.domainCode, it.regionName) }
        }
    }
}

typealias CountryCodeWatcher = InputTextWatcher

/*
 * Contract for wiring the phone login screen. It attaches the fragment and view model, applies the
 * validation state and toggles the send button and agreement checkbox. It also sets up views from
 * optional third-party args.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import viewbinding.PhoneLoginBinding

interface ChannelPhoneLogin {

    fun bindViewModel(binding: PhoneLoginBinding, viewModel: PhoneLoginViewModel)

    fun bindFragment(fragment: PhoneLoginFragment)

    fun bindValidateState(binding: PhoneLoginBinding, mValidateState: ValidateBtnState)

    fun setSendButtonEnabled(binding: PhoneLoginBinding, sendButtonEnabled: Boolean)

    fun setAgreeChecked(binding: PhoneLoginBinding, agreeChecked: Boolean)

    fun setupViews(args: ThirdPartyLoginArgs?)

}

/*
 * Wires the phone login page's SMS sign-in views to its view model. Clicks and the typed code go
 * to the view model, and three values from its uiState drive the views back. bindFragment must
 * come before bindViewModel, which reads the fragment's view lifecycle owner. Each state
 * observation is collected in that owner's lifecycle scope and skips repeated values, so a view
 * changes only when its value does.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickListener
import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import com.zenreno.smart.refactor.usecase.CountDownEvent
import viewbinding.PhoneLoginBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The phone page's SMS sign-in: the switch between password and code, the code field and the send button with its
 * countdown. The page's one agreement link is its own, so there is no agreement box to check here.
 */
class ChannelPhoneLoginImpl : ChannelPhoneLogin {
    var fragment: PhoneLoginFragment? = null
        private set

    override fun bindFragment(fragment: PhoneLoginFragment) {
        this.fragment = fragment
    }

    override fun bindViewModel(binding: PhoneLoginBinding, viewModel: PhoneLoginViewModel) {
        // Throws if bindFragment was not called first; the collections below end with this view
        // lifecycle, not with the fragment's.
        val owner = fragment!!.viewLifecycleOwner
        val sendCode = GetSmsCodeAction(viewModel)
        binding.tvSmsLoginMode.setClickListener(SmsLoginModeClick(viewModel))
        binding.tvSendCode.setClickListener { sendCode() }
        binding.etSmsCode.doAfterTextChanged { viewModel.setSMSCode(it.toString()) }
        // The mode switch shows exactly one of the code and password rows, and the switch's label
        // offers the other mode.
        viewModel.uiState.map { it.isSmsLogin }.distinctUntilChanged().onEach { sms ->
            binding.llSmsCode.isVisible = sms
            binding.llPassword.isVisible = !sms
            binding.tvSmsLoginMode.setText(if (sms) R.string.use_password else R.string.use_phone_code)
        }.launchIn(owner.lifecycleScope)
        // A null button state is skipped, so the send button keeps its current label.
        viewModel.uiState.map { it.smsBtnState }.distinctUntilChanged().onEach { state ->
            state?.let { bindValidateState(binding, it) }
        }.launchIn(owner.lifecycleScope)
        viewModel.uiState.map { it.isSmsBtnEnable }.distinctUntilChanged().onEach { setSendButtonEnabled(binding, it) }
            .launchIn(owner.lifecycleScope)
    }

    /** The send button counts down after a code was sent, then offers another. */
    override fun bindValidateState(binding: PhoneLoginBinding, mValidateState: ValidateBtnState) {
        // Any state that is not a CountDownEvent counts as 0 seconds. For example, 42 shows the
        // countdown text with 42, while 0 restores the get-code label.
        val seconds = (mValidateState as? CountDownEvent)?.seconds ?: 0
        binding.tvSendCode.text = if (seconds > 0) binding.root.context.getString(R.string.resend_code_countdown, seconds)
        else binding.root.context.getString(R.string.get_verification_code)
    }

    override fun setSendButtonEnabled(binding: PhoneLoginBinding, sendButtonEnabled: Boolean) {
        binding.tvSendCode.isEnabled = sendButtonEnabled
    }

    override fun setAgreeChecked(binding: PhoneLoginBinding, agreeChecked: Boolean) {
    }

    override fun setupViews(args: ThirdPartyLoginArgs?) {
    }
}

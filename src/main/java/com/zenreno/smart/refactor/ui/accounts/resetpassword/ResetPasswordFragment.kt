/*
 * Runs the reset-password page for an email or phone account on top of ResetPasswordViewModel.
 * onCreate starts the view model in the mode taken from the navigation arguments. Later,
 * setupViews binds the layout, configures the inputs and buttons, and then starts the observers.
 * Those observers map parts of the view model's state onto the region row, the error text and the
 * confirm button. One-off events either open the password setup page with the entered code, region
 * and account, or show a toast.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.zenreno.smart.refactor.extensions.clickWithDebounce
import com.zenreno.smart.refactor.extensions.navigateWith
import com.zenreno.smart.refactor.ui.accounts.AccountFragment
import com.zenreno.smart.refactor.ui.accounts.LoginStatusError
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupDirections
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupFragmentArgs
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.ResetPassword
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.widget.PasswordToggleHelper
import com.zenreno.smart.widget.SendCodeHelper

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentResetPasswordBinding

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ResetPasswordFragment : AccountFragment(2131493029, 5) {

    override fun getLogTag() = "ResetPasswordFragment"

    /**
     * navArgs reads the fragment's arguments lazily on first access, so it is only read from
     * onCreate onward.
     */
    private val navArgs by navArgs<ResetPasswordFragmentArgs>()
    @get:JvmName("resetViewModel")
    val viewModel: ResetPasswordViewModel by viewModels()

    private val passwordToggleHelper = PasswordToggleHelper()
    private val sendCodeClickDebouncer = SendCodeHelper()

    /**
     * Returning false hides the base class toolbar; this page uses setupToolbar on the binding
     * instead.
     */
    override fun isToolbarVisible() = false

    /**
     * After a configuration change, the recreated fragment runs this again on the retained view
     * model, so start is called once more with the same mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start takes the mode (email or phone) from navArgs before any code is sent.
        viewModel.start(navArgs.isEmail)
    }

    override fun setupViews(view: View) {
        // The binding is built over the already inflated view; the title, toolbar and views are
        // set up before the observers begin writing into them.
        FragmentResetPasswordBinding.bind(view).apply {
            setTitle("")
            setupToolbar()
            setupViews()

            setupObservers()
        }
    }

    private fun FragmentResetPasswordBinding.setupViews() {
        // Title and hint resources are picked by mode: email takes the first id of each pair,
        // phone takes the second.
        titleText.setText(
            when (navArgs.isEmail) {
                true -> 2131820745
                else -> 2131820746
            }
        )
        accountInput.setHint(
            when (navArgs.isEmail) {
                true -> 2131820788
                else -> 2131820793
            }
        )
        accountInput.inputType = when (navArgs.isEmail) {
            // Email mode gets a text keyboard with the email-address variation; any other mode
            // gets the phone keypad.
            true -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> InputType.TYPE_CLASS_PHONE
        }
        accountInput.addTextChangedListener(ResetPasswordTextWatcher(this@ResetPasswordFragment, 2))

        passwordToggleHelper.bind(accountInput, toggleButton)

        codeInput.addTextChangedListener(ResetPasswordTextWatcher(this@ResetPasswordFragment, 1))

        // events
        confirmButton.clickWithDebounce {
            // The debounce keeps quick repeated taps from calling next several times.
            viewModel.next()
        }

        // The helper is given the button and a reference to requestSendValidateCode, which it
        // calls when the button is used.
        sendCodeClickDebouncer.bind(
            sendCodeButton,
            viewModel::requestSendValidateCode
        )
    }

    private fun FragmentResetPasswordBinding.setupObservers() {
        with(viewModel) {
            // Whenever the dialing code changes, the text is updated and the row's visibility is
            // set again from the mode.
            observe(state, { it.region.dialingCode }) { regionCode ->
                regionText.text = regionCode
                // The region row is shown only in the phone flow.
                regionGroup.isVisible = !navArgs.isEmail
            }

            // No failure (null) hides the error.
            observe(state, { (it.status as? LoginStatusError)?.let { error -> getString(AppUiUtils.errorCodeToStringRes(error.errorCode)) } }) { message ->
                errorText.text = message
                // isNullOrEmpty covers both cases: null when the status is not a LoginStatusError,
                // and an empty message string.
                errorText.isVisible = !message.isNullOrEmpty()
            }

            // Both this observer and the isConfirmEnabled one write confirmButton.isEnabled; this
            // one also requires both inputs to be filled.
            observe(state, { it.isLoading }) { loading ->
                confirmButton.isEnabled = !loading && state.value.let { it.username.isNotEmpty() && it.validateCode.isNotEmpty() }
            }

            observe(state, { it.username.isNotEmpty() && it.validateCode.isNotEmpty() }) { enabled ->
                confirmButton.isEnabled = enabled
            }

            // A right code goes on to the new password; a message is shown. Collection is tied to
            // the view's lifecycleScope.
            events.onEach { event ->
                if (event is ResetPasswordEvent) navigateWith(PasswordSetupDirections(PasswordSetupFragmentArgs(false, event.code, event.region, event.account, 0, ResetPassword)))
                else if (event is ShowMessageAction) showToast(event.message)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

}

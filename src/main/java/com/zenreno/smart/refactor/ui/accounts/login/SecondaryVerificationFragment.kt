/*
 * Drives the second verification step of sign-in or sign-up: the screen sets up its labels from
 * the navigation arguments, binds the code field and buttons to SecondaryVerificationViewModel,
 * and mirrors its uiState into the views. User actions flow to the view model; its one-off events
 * come back through handleEvent, which either runs a captcha request or hands login events to
 * handleLoginEvent, whose agreement step returns through agreementLauncher.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.extensions.click
import com.zenreno.smart.refactor.network.AccountApiProvider
import com.zenreno.smart.refactor.ui.CombinedEvent
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.ui.accounts.AccountFragment
import com.zenreno.smart.refactor.ui.extensions.awaitCaptchaInfo
import com.zenreno.smart.refactor.ui.extensions.registerResultLauncher
import com.zenreno.smart.refactor.usecase.CaptchaSendEvent
import com.zenreno.smart.refactor.usecase.LoginEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.widget.CaptchaSendRequest
import com.zenreno.smart.widget.ValidateCodeButtonBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import viewbinding.SecondaryVerificationBinding

@AndroidEntryPoint
class SecondaryVerificationFragment :
    AccountFragment(R.layout.secondary_verification, 3) {

    override fun getPageTag() = pageTag

    private val pageTag = "SecondaryVerificationFragment"

    override fun isToolbarVisible() = false

    val navArgs by navArgs<SecondaryVerificationFragmentArgs>()

    @get:JvmName("getVerificationViewModel") val viewModel: SecondaryVerificationViewModel by viewModels()

    @Inject lateinit var validateCodeButtonBehavior: ValidateCodeButtonBehavior

    @Inject lateinit var apiService: AccountApiProvider

    // Retries the login with the result code returned from the agreement page.
    private val agreementLauncher: ActivityResultLauncher<Region?> =
        registerResultLauncher { viewModel.retryLogin(it) }

    override fun onViewReady(view: View) {
        if (navArgs.userName.isNotEmpty()) {
            viewModel.start(navArgs.region, navArgs.userName, navArgs.userName.contains("@"))
        }
        val binding = SecondaryVerificationBinding.bind(view)

        // Clears any earlier error text before the uiState observers take over showing errors.
        showError("")
        setupLabels()

        binding.titleBar.titleView.setText(if (navArgs.isSignUp) R.string.sign_up else R.string.sign_in)
        binding.tvCodeError.setHint(if (navArgs.isSignUp) R.string.temp_code_sign_up_tip else R.string.temp_code_tip)
        binding.titleBar.ivBack.click { findNavController().navigateUp() }

        binding.tvNext.click { viewModel.login() }
        binding.codeEt.addTextChangedListener(ValidateCodeTextWatcher(this, 1))

        binding.tvOldCode.isVisible = !navArgs.isSignUp
        validateCodeButtonBehavior.bind(binding.tvValidateCode, viewModel::sendVerificationCode)

        // Each observe call selects one field of uiState and runs the action with it.
        observe(viewModel.uiState, { it.isNextEnabled }) { binding.tvNext.isEnabled = it }

        observe(viewModel.uiState, { it.errorMessage }) {
            binding.tvCodeError.isVisible = it != null
            showError(it.orEmpty())
        }

        observe(viewModel.uiState, { it.countdown }, action = validateCodeButtonBehavior::updateCountdown)

        observe(viewModel.uiState, { it.isCodeButtonEnabled }, action = validateCodeButtonBehavior::setEnabled)

        observe(viewModel.uiState, { it.code }) {
            // The text is rewritten only when it differs, so a value the text watcher itself
            // produced does not reset the field and fire the watcher again.
            if (binding.codeEt.text.toString() != it) binding.codeEt.setText(it)
        }

        // Unlike the other observers, this one passes its own equality check and collects only
        // while the view is at least STARTED.
        observe(
            viewModel.uiState,
            { it.isLoading },
            { old, new -> old == new },
            Lifecycle.State.STARTED
        ) { binding.codeEt.isEnabled = !it }

        // Events are collected in the view's lifecycle scope, so collection stops when the view is
        // destroyed; the cast assumes the view model emits only login and validate-code events.
        @Suppress("UNCHECKED_CAST") viewModel.events.onEach { handleEvent(it as CombinedEvent<LoginEvent, ValidateCodeEvent>) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleEvent(it: CombinedEvent<LoginEvent, ValidateCodeEvent>) {
        // Only a captcha-send request is handled here; every other event goes to the shared login
        // handling.
        if (it is CombinedValidateCodeEvent && it.event is CaptchaSendEvent) {
            lifecycleScope.launch {
                // Suspends until the captcha flow returns its result, then passes that result back
                // through the event's own callback so the code send can proceed.
                val sendV2 = awaitCaptchaInfo(CaptchaSendRequest(requireContext(), it.event.userName))
                it.event.onCaptchaSent(sendV2)
            }
        } else {
            // The agreement page and the version-then-login call are the hooks handleLoginEvent
            // uses when a login needs agreement first.
            handleLoginEvent(it, ::gotoAgreementPage, viewModel::getAgreementVersionAndLogin)
        }
    }

    private fun gotoAgreementPage(region: Region?) {
        agreementLauncher.launch(region)
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the agreement launcher when the fragment leaves its host.
        agreementLauncher.unregister()
    }
}

/*
 * Turns combined login and code-validation events into fragment actions: showing the region
 * picker, a captcha dialog or an error, navigating on successful login, starting code validation,
 * or sending a captcha. Login events arrive wrapped as CombinedFirstEvent and validation events as
 * CombinedSecondEvent, and the event inside each wrapper picks the action. Pending, idle and
 * cancel events, and any type not listed, cause no action. Work that suspends is launched in the
 * fragment's lifecycleScope, so it is bound to the fragment's lifecycle instead of blocking the
 * caller.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.refactor.ui.CombinedEvent
import com.zenreno.smart.refactor.ui.CombinedFirstEvent
import com.zenreno.smart.refactor.ui.CombinedSecondEvent
import com.zenreno.smart.refactor.usecase.LoginCancelEvent
import com.zenreno.smart.refactor.usecase.LoginCaptchaEvent
import com.zenreno.smart.refactor.usecase.LoginErrorEvent
import com.zenreno.smart.refactor.usecase.LoginEvent
import com.zenreno.smart.refactor.usecase.LoginIdleEvent
import com.zenreno.smart.refactor.usecase.LoginPendingEvent
import com.zenreno.smart.refactor.usecase.LoginRegionEvent
import com.zenreno.smart.refactor.usecase.LoginSuccessEvent
import com.zenreno.smart.refactor.usecase.SendCaptchaEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeErrorEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeIdleEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeRequestEvent
import com.zenreno.smart.utils.captcha.CaptchaRequest
import com.zenreno.smart.utils.captcha.sendCaptcha
import kotlinx.coroutines.launch
import util.navigateAfterLogin
import util.showError

// Dispatches login and code-validation events to the matching UI action.
internal fun SecondaryVerificationFragment.handleEvent(event: CombinedEvent<LoginEvent, ValidateCodeEvent>) {
    // The outer branch unwraps the event by source, and the inner when then matches on the
    // unwrapped event; the else arms let unlisted types pass without effect.
    when (event) {
        is CombinedFirstEvent -> when (val loginEvent = event.event) {
            is LoginPendingEvent, is LoginIdleEvent, is LoginCancelEvent -> Unit
            is LoginRegionEvent -> regionPicker.show(loginEvent.region, null)
            is LoginCaptchaEvent -> showCaptchaDialog(
                SecondaryVerificationFragmentHandleEvent1(this),
                loginEvent,
                SecondaryVerificationFragmentHandleEvent2(viewModel)
            )
            is LoginErrorEvent -> showError(this, loginEvent.error)
            // Matched by value rather than with is, so this arm compares against the
            // LoginSuccessEvent instance itself.
            LoginSuccessEvent -> {
                // Navigation starts from the current activity first, and finish() then closes it
                // so that going back does not return to this screen.
                navigateAfterLogin(requireActivity(), null)
                requireActivity().finish()
            }
            else -> Unit
        }
        is CombinedSecondEvent -> when (val validateEvent = event.event) {
            is ValidateCodeRequestEvent -> lifecycleScope.launch(block = SecondaryVerificationFragmentHandleEvent3(this, event, null))
            is ValidateCodeErrorEvent -> showError(this, validateEvent.error)
            is ValidateCodeIdleEvent -> Unit
            is SendCaptchaEvent -> lifecycleScope.launch {
                // sendCaptcha suspends inside the launched coroutine, and its result goes to the
                // event's onSent callback, so the code that raised the event gets the captcha
                // info.
                val captchaInfo = sendCaptcha(CaptchaRequest(requireContext(), accountApiProvider.token, validateEvent.account))
                validateEvent.onSent(captchaInfo)
            }
            else -> Unit
        }
        else -> Unit
    }
}

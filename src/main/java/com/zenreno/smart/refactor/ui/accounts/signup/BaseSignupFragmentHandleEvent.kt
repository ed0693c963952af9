/*
 * Routes combined signup and verification-code events to fragment actions. Agreement and privacy
 * requests open a region activity, and captcha sends fetch captcha info asynchronously. Messages
 * become toasts, and reset-password events start signup. Any event type not matched in the inner
 * when blocks is silently ignored.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.ui.CombinedEvent
import com.zenreno.smart.refactor.ui.CombinedLoginEvent
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.usecase.CaptchaSendEvent
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.refactor.ui.extensions.awaitCaptchaInfo
import com.zenreno.smart.widget.CaptchaSendRequest
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 用于处理SignupViewModel的事件
 */
internal fun BaseSignupFragment.handleEvent(event: CombinedEvent<SignupViewModel.Event, ValidateCodeEvent>) {
    when (event) {
        is CombinedLoginEvent<*, *> -> {
            when (val e = event.event) {
                is AgreementPageRequest -> {
                    // Agreement requests pass 0 and privacy requests pass 1 as the first argument,
                    // each with the event's own region.
                    launchRegionActivity(0, e.region)
                }
                is GotoPrivacyPageEvent -> {
                    launchRegionActivity(1, e.region)
                }
            }
        }
        is CombinedValidateCodeEvent<*, *> -> {
            when (val e = event.event) {
                is CaptchaSendEvent -> {
                    // Launched in the fragment's lifecycle scope, so the suspended captcha wait is
                    // cancelled with that scope. The callback receives whatever awaitCaptchaInfo
                    // returns.
                    lifecycleScope.launch {
                        e.onCaptchaSent(awaitCaptchaInfo(CaptchaSendRequest(requireContext(), e.userName)))
                    }
                }
                is ShowMessageAction -> {
                    showToast(e.message)
                }
                is ResetPasswordEvent -> {
                    // A null region throws IllegalStateException with this message, so
                    // requestSignup is never called without a region.
                    val region = checkNotNull(e.region) {
                        "SignupFragment Region Must not be null"
                    }
                    requestSignup(
                        e.type,
                        region,
                        e.account,
                        e.code
                    )
                }
            }
        }
    }
}

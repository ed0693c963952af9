/*
 * Sends a captcha as a suspend lambda: it wraps the event's value and the fragment's context in a
 * request, awaits FragmentExtensions.requestCaptcha, and passes its result to the event's
 * onResult.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.ui.extensions.FragmentExtensions
import com.zenreno.smart.refactor.usecase.CaptchaSendEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.widget.CaptchaSendRequest

internal class PhoneLoginFragmentCaptchaSendAction(
    private val fragment: PhoneLoginFragment,
    private val right: ValidateCodeEvent
) {
    val run = suspend {
        // Throws ClassCastException unless this was built with a CaptchaSendEvent.
        val captchaSendEvent = right as CaptchaSendEvent
        val captchaRequest = CaptchaSendRequest(fragment.requireContext(), captchaSendEvent.value)
        val information = FragmentExtensions.requestCaptcha(captchaRequest)
        captchaSendEvent.onResult(information)
    }
}

/*
 * Suspending fragment extension that sends a captcha code for the event's target and hands the
 * result back through the event's onResult callback.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.ui.extensions.sendCaptcha
import com.zenreno.smart.refactor.usecase.CaptchaSendEvent
import com.zenreno.smart.widget.CaptchaSendRequest

internal suspend fun BaseSignupFragment.sendCaptchaCode(event: CaptchaSendEvent) {
    // requireContext needs the fragment to be attached when this runs.
    val sendRequest = CaptchaSendRequest(requireContext(), event.target)
    val captchaInfoSendV2 = sendCaptcha(sendRequest)
    event.onResult(captchaInfoSendV2)
}

package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.ui.extensions.FragmentExtensions
import com.zenreno.smart.refactor.usecase.CaptchaSendEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.widget.CaptchaSendRequest

/**
 * Sends a captcha for the event's account and hands the result back to the event.
 */
internal class CaptchaSendHandler(
    private val fragment: ThirdPartyBindFragment,
    private val event: ValidateCodeEvent
) {
    suspend fun run() {
        // This cast is unchecked, so any event other than CaptchaSendEvent throws
        // ClassCastException here.
        val captchaEvent = event as CaptchaSendEvent
        // requireContext throws if the fragment is detached.
        val captchaRequest = CaptchaSendRequest(fragment.requireContext(), captchaEvent.account)
        captchaEvent.onResult(FragmentExtensions.sendCaptcha(captchaRequest))
    }
}

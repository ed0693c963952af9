package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.usecase.ImageCaptchaEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.utils.captcha.CaptchaRequest
import com.zenreno.smart.utils.captcha.CaptchaSender

/**
 * Sends a captcha against the account API's domain and hands the result back to the event.
 */
internal class ImageCaptchaHandler(
    private val fragment: ThirdPartyBindFragment,
    private val event: ValidateCodeEvent
) {
    suspend fun run() {
        // Throws ClassCastException unless the event is an ImageCaptchaEvent.
        val imageEvent = event as ImageCaptchaEvent
        // Sends with the account API's domain code and the event's token; throws if the fragment
        // is detached.
        imageEvent.onResult(
            CaptchaSender.send(
                CaptchaRequest(
                    fragment.requireContext(),
                    fragment.accountApiProvider.domainCode,
                    imageEvent.captchaToken
                )
            )
        )
    }
}

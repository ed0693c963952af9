/*
 * Sends an image captcha as a suspend lambda: a CaptchaRequest built from the fragment's context,
 * the accountApiProvider token and the event's value goes to CaptchaSender.send, and its result
 * returns through onResult.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.usecase.ImageCaptchaEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.utils.captcha.CaptchaRequest
import com.zenreno.smart.utils.captcha.CaptchaSender

internal class PhoneLoginFragmentImageCaptchaAction(
    private val fragment: PhoneLoginFragment,
    private val right: ValidateCodeEvent
) {
    val run = suspend {
        // Throws ClassCastException unless this was built with an ImageCaptchaEvent.
        val imageCaptchaEvent = right as ImageCaptchaEvent
        val captchaRequest = CaptchaRequest(fragment.requireContext(), fragment.accountApiProvider.token, imageCaptchaEvent.value)
        val information = CaptchaSender.send(captchaRequest)
        imageCaptchaEvent.onResult(information)
    }
}

/*
 * Sends an image captcha: it builds a CaptchaRequest from the context, the account provider's
 * account and the event target, then passes CaptchaSender's result to the event's onResult.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.usecase.ImageCaptchaEvent
import com.zenreno.smart.utils.captcha.CaptchaRequest
import com.zenreno.smart.utils.captcha.CaptchaSender

internal suspend fun BaseSignupFragment.sendImageCaptcha(event: ImageCaptchaEvent) {
    val account = accountApiProvider.account
    val sendRequest = CaptchaRequest(requireContext(), account, event.target)
    val captchaInfoSendV2 = CaptchaSender.send(sendRequest)
    event.onResult(captchaInfoSendV2)
}

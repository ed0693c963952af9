/*
 * Dispatches a ValidateCodeEvent for ResetPasswordFragment.handleEvent, held as a suspend function
 * reference bound to the fragment. invoke checks the event's type in order. Captcha-sending and
 * image-captcha events start coroutines in the fragment's lifecycleScope and hand their result to
 * event.onResult. A message event is shown, a reset event navigates onward, and any other event
 * type is ignored.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.refactor.extensions.navigate
import com.zenreno.smart.refactor.ui.extensions.sendCaptcha
import com.zenreno.smart.refactor.usecase.CaptchaSendEvent
import com.zenreno.smart.refactor.usecase.ImageCaptchaEvent
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.utils.captcha.CaptchaRequest
import com.zenreno.smart.utils.captcha.requestCaptcha
import com.zenreno.smart.widget.CaptchaSendRequest
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.launch
import ktx.showMessage

internal class HandleEventReference(receiver: Any?) :
    AdaptedFunctionReference(
        2,
        receiver,
        ResetPasswordFragment::class.java,
        "handleEvent",
        "handleEvent(Lcom/zenreno/smart/refactor/usecase/ValidateCodeEvent;)V",
        4
    ),
    suspend (ValidateCodeEvent) -> Unit {
    override suspend fun invoke(event: ValidateCodeEvent) {
        val receiver = this.receiver as ResetPasswordFragment
        if (event is CaptchaSendEvent) {
            // invoke returns right after launch, so the caller does not wait for the captcha
            // result; the coroutine is cancelled if the fragment's lifecycle is destroyed first.
            receiver.lifecycleScope.launch {
                val request = CaptchaSendRequest(receiver.requireContext(), event.phone)
                val result = sendCaptcha(request)
                event.onResult(result)
            }
        } else if (event is ShowMessageAction) {
            receiver.showMessage(event.message)
        } else if (event is ResetPasswordEvent) {
            // The phone-only flag comes from the fragment's arguments, not the event, and goes to
            // the next destination with the event's region, username and code.
            val phoneOnly = receiver.args.isPhoneOnly
            receiver.navigate(
                ResetPasswordDirections(
                    0,
                    event.region,
                    event.username,
                    event.code,
                    phoneOnly
                )
            )
        } else if (event is ImageCaptchaEvent) {
            receiver.lifecycleScope.launch {
                // The image captcha request is keyed by the account name from accountApiProvider.
                val id = receiver.accountApiProvider.accountName
                val request = CaptchaRequest(receiver.requireContext(), id, event.phone)
                val result = requestCaptcha(request)
                event.onResult(result)
            }
        }
    }
}

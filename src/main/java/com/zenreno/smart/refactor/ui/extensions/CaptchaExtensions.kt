/*
 * Suspends the caller while a slide captcha dialog is shown. It resumes with the serialized slide
 * answer, or with null when the dialog is cancelled. If the waiting coroutine is cancelled, it
 * closes the dialog.
 */
package com.zenreno.smart.refactor.ui.extensions

import com.alibaba.fastjson.JSON
import com.zenreno.smart.sdk.networkv2.api.beans.CaptchaInfoSendV2
import com.zenreno.smart.widget.CaptchaDialog
import com.zenreno.smart.widget.CaptchaSendRequest
import com.zenreno.smart.widget.Callback
import com.zenreno.smart.widget.SlideData
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Shows the slide captcha and gives its answer for the cloud, or null when the user gives up. */
internal suspend fun awaitCaptchaInfo(request: CaptchaSendRequest): CaptchaInfoSendV2? = suspendCancellableCoroutine { cont ->
    val dialog = CaptchaDialog(request.context, request.token)
    dialog.callback = object : Callback {
        override fun onSlideData(data: SlideData?) {
            // The isActive check stops a second callback from resuming twice, which would throw.
            // Null slide data resumes with null.
            if (cont.isActive) cont.resume(data?.let { CaptchaInfoSendV2.createIntelligentCaptcha(JSON.toJSONString(it)) })
        }
    }
    dialog.setOnCancelListener { if (cont.isActive) cont.resume(null) }
    dialog.show()
    // Cancelling the waiting coroutine dismisses the dialog so it is not left on screen.
    cont.invokeOnCancellation { dialog.dismiss() }
}

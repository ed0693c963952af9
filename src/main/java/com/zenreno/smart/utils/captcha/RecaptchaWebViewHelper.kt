package com.zenreno.smart.utils.captcha

import com.zenreno.smart.sdk.networkv2.api.beans.CaptchaInfoSendV2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun CaptchaConfig.await(actionType: String): CaptchaInfoSendV2 = coroutineScope {
    suspendCancellableCoroutine { _ ->
        // Nothing resumes the continuation; the call fails straight away.
        throw NullPointerException()
    }
}

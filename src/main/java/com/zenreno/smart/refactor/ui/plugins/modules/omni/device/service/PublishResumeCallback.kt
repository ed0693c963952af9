package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.sdk.api.IResultCallback

/**
 * Hands a publish outcome to a suspended caller: success resumes with Unit, an error with an
 * IllegalStateException carrying the code and message.
 */
internal class PublishResumeCallback(
    private val onResult: ResumeOnceFunction<Unit>,
    private val onFailure: ResumeOnceFunction<Throwable>,
) : IResultCallback {
    override fun onSuccess() {
        onResult.invoke(Unit)
    }

    override fun onError(code: String?, errorMsg: String?) {
        onFailure.invoke(IllegalStateException("[$code] $errorMsg"))
    }
}

package com.zenreno.smart.utils.captcha

import android.app.Activity
import captchaaction.ActionFailureListener
import captchaexecute.ScanResult
import captchaverify.VerifySuccessListener
import captchafailure.VerifyFailureListener
import recaptcha.RecaptchaActionRequest
import recaptcha.RecaptchaListener
import recaptcha.RecaptchaManager

class RecaptchaHelper {

    var token: String = ""
    var client: RecaptchaListener? = null

    interface RecaptchaCallback {
        fun onSuccess()
        fun onFailure()
    }

    fun verify(activity: Activity, key: String, callback: RecaptchaCallback) {
        // An empty key with a client already set skips verification and reports success at once.
        if ("" == key && client != null) {
            callback.onSuccess()
            return
        }
        RecaptchaManager.getInstance(activity)
                .verifyToken(key)
                .onSuccess(VerifySuccessListener(this, callback))
                .onFailure(VerifyFailureListener(this, callback))
    }

    fun executeAction(activity: Activity, callback: RecaptchaCallback, actionType: String) {
        val mClient = client
        val task = mClient?.let {
            RecaptchaManager.getInstance(activity)
                    .execute(it, RecaptchaActionRequest(actionType))
        }

        val resultTask = task
                ?.onSuccess(ScanResult(this, callback))
                ?.onFailure(ActionFailureListener(callback))

        // When client is null no request is sent and onFailure is called directly.
        resultTask ?: callback.onFailure()

    }

}

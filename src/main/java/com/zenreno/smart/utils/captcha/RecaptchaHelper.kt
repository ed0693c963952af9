/*
 * Wraps the Google Play services reCAPTCHA client. verify initializes a handle for a site key, and
 * executeAction runs a named action with the stored handle. Outcomes reach RecaptchaCallback
 * through listener objects that are given this helper. Setting client rebuilds listener from the
 * new handle, or clears it when the handle is null.
 */
package com.zenreno.smart.utils.captcha

import android.app.Activity
import captchaaction.ActionFailureListener
import captchaexecute.ScanResult
import captchaverify.VerifySuccessListener
import captchafailure.VerifyFailureListener
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle

class RecaptchaHelper {

    @JvmField
    var token: String = ""
    var client: RecaptchaHandle? = null
        set(value) {
            field = value
            // A null handle makes let return null, so listener is cleared together with client.
            listener = value?.let { recaptcha.RecaptchaListener(it) }
        }

    /** The client opened (its handle), for the screen to close (RecaptchaManager.unregister). */
    @JvmField
    var listener: recaptcha.RecaptchaListener? = null

    interface RecaptchaCallback {
        fun onSuccess()
        fun onFailure()
    }

    fun verify(activity: Activity, key: String, callback: RecaptchaCallback) {
        // An empty key with an existing handle counts as already verified, and the service is not
        // called.
        if ("" == key && client != null) {
            callback.onSuccess()
            return
        }
        Recaptcha.getClient(activity)
                .init(key)
                .addOnSuccessListener(VerifySuccessListener(this, callback))
                .addOnFailureListener(VerifyFailureListener(this, callback))
    }

    fun executeAction(activity: Activity, callback: RecaptchaCallback, actionType: String) {
        val mClient = client
        // The task is null only when no client has been set.
        val task = mClient?.let {
            Recaptcha.getClient(activity)
                    .execute(it, RecaptchaAction(RecaptchaActionType(actionType)))
        }

        val resultTask = task
                ?.addOnSuccessListener(ScanResult(this, callback))
                ?.addOnFailureListener(ActionFailureListener(callback))

        // With no client, onFailure is called at once on the calling thread, and no listener is
        // attached.
        resultTask ?: callback.onFailure()

    }

}

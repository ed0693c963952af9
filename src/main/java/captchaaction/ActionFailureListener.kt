/*
 * Hands a failed reCAPTCHA task to the callback's onFailure and does not pass the exception on.
 */
package captchaaction

import com.google.android.gms.tasks.OnFailureListener
import com.zenreno.smart.utils.captcha.RecaptchaHelper

/** A failed action reports failure. */
class ActionFailureListener(
    private val callback: RecaptchaHelper.RecaptchaCallback,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        callback.onFailure()
    }
}

package captchafailure

import com.google.android.gms.tasks.OnFailureListener
import com.zenreno.smart.utils.captcha.RecaptchaHelper

/** A site key that could not be verified leaves the client unset and reports failure. */
class VerifyFailureListener(
    private val helper: RecaptchaHelper,
    private val callback: RecaptchaHelper.RecaptchaCallback,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        helper.client = null
        callback.onFailure()
    }
}

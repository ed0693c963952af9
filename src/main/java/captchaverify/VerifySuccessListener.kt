package captchaverify

import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.tasks.OnSuccessListener
import com.zenreno.smart.utils.captcha.RecaptchaHelper

/** Keeps the handle of a verified site key as the helper's client, then reports success. */
class VerifySuccessListener(
    private val helper: RecaptchaHelper,
    private val callback: RecaptchaHelper.RecaptchaCallback,
) : OnSuccessListener<RecaptchaHandle> {
    override fun onSuccess(handle: RecaptchaHandle) {
        helper.client = handle
        callback.onSuccess()
    }
}

package captchaexecute

import com.google.android.gms.recaptcha.RecaptchaResultData
import com.google.android.gms.tasks.OnSuccessListener
import com.zenreno.smart.utils.captcha.RecaptchaHelper

/** Stores the token of an executed action on the helper, then reports success. */
class ScanResult(
    private val helper: RecaptchaHelper,
    private val callback: RecaptchaHelper.RecaptchaCallback,
) : OnSuccessListener<RecaptchaResultData> {
    override fun onSuccess(result: RecaptchaResultData) {
        helper.token = result.tokenResult ?: ""
        callback.onSuccess()
    }
}

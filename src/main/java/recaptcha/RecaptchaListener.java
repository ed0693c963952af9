package recaptcha;

import com.google.android.gms.recaptcha.RecaptchaHandle;

/** The reCAPTCHA client a screen opened (its handle), which it gives back when it closes (RecaptchaManager.unregister). */
public final class RecaptchaListener {
    public final RecaptchaHandle handle;

    public RecaptchaListener(RecaptchaHandle handle) {
        this.handle = handle;
    }
}

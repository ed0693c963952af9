package recaptcha;

import android.content.Context;

import com.google.android.gms.recaptcha.Recaptcha;
import com.google.android.gms.recaptcha.RecaptchaClient;

/** The reCAPTCHA client of a context: unregister closes a handle it opened. */
public final class RecaptchaManager {
    private final RecaptchaClient client;

    private RecaptchaManager(RecaptchaClient client) {
        this.client = client;
    }

    public static RecaptchaManager getInstance(Context context) {
        return new RecaptchaManager(Recaptcha.getClient(context));
    }

    public void unregister(RecaptchaListener listener) {
        client.close(listener.handle);
    }
}

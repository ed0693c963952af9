// Stand-in for com.google.android.gms.recaptcha.RecaptchaClient (play-services-recaptcha, not on Maven Central).
// There is no reCAPTCHA service here: init hands out a handle for any non-empty site key, and
// execute fails, as the real client does when the service cannot be reached.
package com.google.android.gms.recaptcha;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RecaptchaClient {
    private final Context context;

    RecaptchaClient(Context context) {
        this.context = context;
    }

    public Task<RecaptchaHandle> init(String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("empty site key"));
        }
        return Tasks.forResult(new RecaptchaHandle(siteKey, context.getPackageName()));
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        return Tasks.forException(new IllegalStateException("reCAPTCHA service not available"));
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        return Tasks.forResult(true);
    }
}

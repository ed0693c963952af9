// Stand-in for com.google.android.gms.recaptcha.RecaptchaAction (play-services-recaptcha, not on Maven Central).
package com.google.android.gms.recaptcha;

public final class RecaptchaAction {
    private final RecaptchaActionType action;

    public RecaptchaAction(RecaptchaActionType action) {
        this.action = action;
    }

    public RecaptchaActionType getAction() {
        return action;
    }
}

// Stand-in for com.google.android.gms.recaptcha.RecaptchaResultData (play-services-recaptcha, not on Maven Central).
package com.google.android.gms.recaptcha;

public final class RecaptchaResultData {
    private final String tokenResult;

    public RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}

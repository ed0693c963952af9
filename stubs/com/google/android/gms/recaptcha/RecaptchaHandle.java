// Stand-in for com.google.android.gms.recaptcha.RecaptchaHandle (play-services-recaptcha, not on Maven Central).
package com.google.android.gms.recaptcha;

public final class RecaptchaHandle {
    private final String siteKey;
    private final String clientPackageName;

    public RecaptchaHandle(String siteKey, String clientPackageName) {
        this.siteKey = siteKey;
        this.clientPackageName = clientPackageName;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }
}

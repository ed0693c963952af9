// Stand-in for com.google.android.gms.recaptcha.RecaptchaActionType (play-services-recaptcha, not on Maven Central).
package com.google.android.gms.recaptcha;

public final class RecaptchaActionType {
    public static final String LOGIN = "login";
    public static final String SIGNUP = "signup";
    public static final String OTHER = "other";

    public final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}

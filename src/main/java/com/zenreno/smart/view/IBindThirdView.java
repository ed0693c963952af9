package com.zenreno.smart.view;

/**
 * View contract that combines IBaseAccountView and ILoading.
 */
public interface IBindThirdView extends IBaseAccountView, ILoading {

    // The older third-party binding screen (BindThirdActivity): the account and code typed, its region, the code's
    // request and the binding's outcome.

    CharSequence getAccount();

    String getRegionCode();

    CharSequence getVerifyCode();

    String getDialCode();

    /** 0 a phone, 1 an email. */
    int getType();

    void verifyRecaptcha(String siteKey);

    void startCountdown(int seconds);

    void showCaptchaDialog(String sceneToken);

    void showInlineError(int errorType, int errorCode);

    void onRequestError(int requestCode);

    void resetSendCodeText();

    /** 12 code sent, 13 not sent, 14 the binding refused, 16 the captcha failed (with the server's code). */
    void onResultError(int requestType, int errorCode, String errorMessage);

    void disableSendCode();

    void enableSubmitButton();

    void showError(int errorCode);

    void showToast(CharSequence message);

    void validateAccount();
}

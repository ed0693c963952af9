/*
 * Declares what a phone-number sign-in screen answers: reading the phone and code, the send-code
 * button and countdown, captcha steps and errors. It does not extend ILoginView, so its matching
 * methods are declared again.
 */
package com.zenreno.smart.view;

public interface ILoginWithPhoneView {

    /** As ILoginView's (the sign-in screen's base answers them). */
    void handleMessage(int what, int errorCode, String message);

    void updateCountry(String name, String phoneCode, String iso);

    CharSequence getPhone();

    CharSequence getCode();

    void verifyRecaptcha(String pair);

    void disableSendCode();

    void showCountdown(int seconds);

    void updateSendButton();

    void showSendCode();

    void showCaptcha(String pair);

    void showError(int errorCode);
}

package com.zenreno.smart.view;

public interface IAccountInputView extends IBaseAccountView {

    // The account step of the older sign-up (RegisterFirstActivity) and reset (ResetPasswordFirstActivity) screens:
    // the account typed, its code's request and countdown. Each screen answers its own presenter's calls; the other's
    // do nothing there.

    CharSequence getAccount();

    /** 0 or 3 a phone, 1, 2 or 4 an email. */
    int getType();

    void showCountdown(int seconds);

    void showCaptchaDialog(String account);

    // Sign-up's.

    default CharSequence getPassword() {
        return "";
    }

    default void disableSendCode() {
    }

    default void refreshSendCodeState() {
    }

    default void showVoiceCodeText() {
    }

    default void startRecaptcha(String siteKey) {
    }

    default void onSendCodeError(int errorCode) {
    }

    default void showMessage(CharSequence message) {
    }

    /** 12 code sent, 13 not sent (the server's code), 14 the code refused. */
    default void onVerifyResult(int what, int errorCode, String message) {
    }

    default void setAgreementChecked(boolean agree) {
    }

    default void showCountry(String countryName, String countryCode) {
    }

    // Reset's.

    default CharSequence getCode() {
        return "";
    }

    default void setCountry(String countryName, String countryCode) {
    }

    default void showGetCode() {
    }

    default void updateResendState() {
    }

    default void disableResend() {
    }

    /** 12 code sent, 13 not sent (the server's code), 14 the code refused. */
    default void onSendCodeResult(int what, int errorCode, String message) {
    }

    default void onSendCodeFailed(int errorCode) {
    }

    default void showLoading(boolean show) {
    }

    default void showRecaptcha(String siteKey) {
    }

    default void showToast(CharSequence message) {
    }
}

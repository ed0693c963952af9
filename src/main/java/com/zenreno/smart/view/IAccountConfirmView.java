package com.zenreno.smart.view;

/**
 * Implementers must still supply showLoading and hideLoading.
 */
public interface IAccountConfirmView extends ILoading, IBaseAccountView {

    // The password step of the older sign-up and reset screens: what the earlier step handed on (the account, its
    // type, region, code and the agreements' version), the passwords typed, and the step's outcome.

    int getType();

    String getVersion();

    void setVersion(String version);

    String getIso();

    CharSequence getAccount();

    /** 0 opens an account (sign-up), 1 sets the password with a reset code. */
    int getMode();

    CharSequence getPassword();

    boolean isPasswordMatched();

    String getCode();

    void showError(int code, int msgId, String msg);
}

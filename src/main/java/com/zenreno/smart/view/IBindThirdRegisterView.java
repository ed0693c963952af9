package com.zenreno.smart.view;

/**
 * View contract that combines ILoading and IBaseAccountView.
 */
public interface IBindThirdRegisterView extends ILoading, IBaseAccountView {

    // The older third-party sign-up screen (BindThirdRegisterActivity): what the binding screen handed on (the
    // account, its region, code, the agreements' version and the platform), the password typed, and the outcome.

    void onRequestResult(int requestCode, int resultCode, String data);

    boolean isLoadingShown();

    void showMessageRes(int resId);

    /** Loading progress: [current] of [total] parts. */
    void onNetworkResult(int current, int total);

    void showErrorMessage(int resId);

    void setVersion(String version);

    boolean isInputMatching();

    String getVersion();

    CharSequence getAccount();

    /** The code sent to the account (the binding screen's "code"). */
    String getCountryCode();

    /** The password typed. */
    CharSequence getAccountInput();

    String getIso();

    int getType();

    String getPlatform();

    String getPlatformInfo();
}

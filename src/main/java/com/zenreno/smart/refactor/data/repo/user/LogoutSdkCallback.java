/*
 * Only logs the result of the SDK logout under the UserRepository tag: success at info level, and
 * both the numeric and the string-coded error forms through error logging. It changes no state and
 * resumes nothing.
 */
package com.zenreno.smart.refactor.data.repo.user;

import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.sdk.ResultCallbackAdapter;

import app.logging.Logger2;

public final class LogoutSdkCallback extends ResultCallbackAdapter {

    @Override
    public final void onSuccess() {
        Logger2.info("UserRepository", "logoutReal RRHomeSdk success");
    }

    @Override
    public final void onError2(int i, String error) {
        // A null error string throws NullPointerException before anything is logged.
        error.getClass();
        Logger2.error("UserRepository", "logoutReal RRHomeSdk error [" + i + "] " + error);
    }

    @Override
    public final void onError(String code, String msg) {
        GeneralUtils.logError("logoutReal RRHomeSdk error [", code, "] ", msg, "UserRepository");
    }
}

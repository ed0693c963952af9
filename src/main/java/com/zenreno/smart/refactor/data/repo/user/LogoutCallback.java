/*
 * Logs the outcome of the logout call under the UserRepository tag and then hands control back to
 * the repository. Success triggers launchLogoutSuccess; an error logs its code and message and
 * then triggers launchLogoutError.
 */
package com.zenreno.smart.refactor.data.repo.user;

import com.zenreno.smart.sdk.api.ICommonCallback;

import app.logging.Logger2;

public final class LogoutCallback implements ICommonCallback {

    public final UserRepository userRepository;

    public LogoutCallback(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public final void onError2(int i, String str) {
        // A null message throws NullPointerException here, before logging, so launchLogoutError is
        // not reached.
        str.getClass();
        Logger2.error("UserRepository", "logoutReal error [" + i + "] " + str);
        UserRepository userRepository = this.userRepository;
        userRepository.launchLogoutError();
    }

    @Override
    public final void onSuccess() {
        Logger2.info("UserRepository", "logoutReal success");
        UserRepository userRepository = this.userRepository;
        userRepository.launchLogoutSuccess();
    }
}

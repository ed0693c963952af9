package com.zenreno.smart.refactor.data.repo.user;

import com.zenreno.smart.sdk.api.ICommonCallback;

import kotlinx.coroutines.o000000_2;

import logging.Logger2;

/**
 * Both outcomes only log here. The follow-up body runs on the repository scope with ioDispatcher.
 */
public final class LogoutCallback implements ICommonCallback {

    public final UserRepository userRepository;

    public LogoutCallback(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public final void onError(int i, String str) {
        // Throws NullPointerException on a null message before logging.
        str.getClass();
        Logger2.error("UserRepository", "logoutReal error [" + i + "] " + str);
        UserRepository userRepository = this.userRepository;
        // A failed logout still starts a follow-up body, separate from the success one.
        o000000_2.OooOo00(userRepository.scope, userRepository.ioDispatcher, null,
                new UserRepository$logoutReal$1$onError$1(userRepository, null), 2);
    }

    @Override
    public final void onSuccess() {
        Logger2.info("UserRepository", "logoutReal success");
        UserRepository userRepository = this.userRepository;
        o000000_2.OooOo00(userRepository.scope, userRepository.ioDispatcher, null,
                new UserRepository$logoutReal$1$onSuccess$1(userRepository, null), 2);
    }
}

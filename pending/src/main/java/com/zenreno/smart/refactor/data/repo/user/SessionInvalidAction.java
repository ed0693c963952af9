/*
 * Handles an invalid session by passing the repository's scope and ioDispatcher, together with a
 * new UserRepository$onSessionInvalid$1$1 block bound to that repository, to o000000_2.OooOo00,
 * and then returning Unit.
 */
package com.zenreno.smart.refactor.data.repo.user;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.o000000_2;

public final class SessionInvalidAction implements Function0 {

    public final UserRepository userRepository;

    public SessionInvalidAction(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public final Object invoke() {
        UserRepository userRepository = this.userRepository;
        o000000_2.OooOo00(userRepository.scope, userRepository.ioDispatcher, null, new UserRepository$onSessionInvalid$1$1(userRepository, null), 2);
        return Unit.INSTANCE;
    }
}

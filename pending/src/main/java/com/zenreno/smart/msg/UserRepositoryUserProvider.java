/*
 * Answers login state and the current uid for push registration. Each answer passes the scope and
 * a coroutine object bound to this provider to o000000_2.OooOo0o, then casts the result to Boolean
 * or String. currentUid simply returns getUid.
 */
package com.zenreno.smart.msg;

import com.zenreno.smart.refactor.data.repo.user.UserRepository;

import kotlinx.coroutines.o000000_2;
import kotlinx.coroutines.oo000o_2;

public final class UserRepositoryUserProvider implements PushRegisterUserProvider {

    public final UserRepository userRepository;

    public final oo000o_2 scope;

    public UserRepositoryUserProvider(UserRepository userRepository, oo000o_2 scope) {
        this.userRepository = userRepository;
        this.scope = scope;
    }

    @Override
    public boolean isLoggedIn() {
        return (Boolean) o000000_2.OooOo0o(scope,
                new UserRepositoryPushRegisterUserProvider$isLoggedIn$1(this, null));
    }

    @Override
    public String currentUid() {
        return getUid();
    }

    public String getUid() {

        return (String) o000000_2.OooOo0o(scope,
                new UserRepositoryPushRegisterUserProvider$currentUid$1(this, null));
    }
}

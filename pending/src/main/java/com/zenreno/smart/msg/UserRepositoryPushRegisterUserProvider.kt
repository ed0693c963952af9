/*
 * Adapts UserRepository for push registration, running each repository query inside runBlocking so
 * callers wait for its answer.
 */
package com.zenreno.smart.msg

import com.zenreno.smart.refactor.data.repo.user.UserRepository
import kotlinx.coroutines.runBlocking

class UserRepositoryPushRegisterUserProvider(
    private val userRepository: UserRepository,
) : PushRegisterUserProvider {

    /**
     * Null when there is no current user, otherwise that user's rruid.
     */
    override fun currentUid(): String? = runBlocking {
        userRepository.getCurrentUserOrNull()?.rruid
    }

    override fun isLoggedIn(): Boolean = runBlocking {
        userRepository.isLogin()
    }
}

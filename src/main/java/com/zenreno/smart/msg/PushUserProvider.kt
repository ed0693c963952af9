package com.zenreno.smart.msg

import com.zenreno.smart.refactor.data.repo.user.UserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking

/**
 * Reads the signed-in user from the repository. The uid is the user's numeric id as text, and
 * null while nobody is signed in.
 */
class PushUserProvider(
    private val userRepository: UserRepository,
    private val dispatcher: CoroutineDispatcher,
) : PushRegisterUserProvider {
    override fun isLoggedIn(): Boolean = runBlocking(dispatcher) { userRepository.isLogin() }

    override fun currentUid(): String? = runBlocking(dispatcher) {
        userRepository.getCurrentUserOrNull()?.uid?.takeIf { it != 0L }?.toString()
    }
}

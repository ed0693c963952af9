/*
 * Picks the user preference repository based on whether the current user is real, using the same
 * steps as provideHomeRepository. It gets UserEntryPoint for the manager, takes the real or the
 * fake repository, passes a label, its hash code and the scope name to OooO00o.OooOoO0, and
 * returns that repository.
 */
package com.zenreno.smart.refactor.hilt

import androidx.camera.core.OooO_2

import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.data.repo.userpreference.IUserPreferenceRepository

suspend fun provideUserPreferenceRepository(
    userRepository: UserRepository,
    userComponentManager: UserComponentManager
): IUserPreferenceRepository {
    // isRealUser suspends, so callers must run this inside a coroutine.
    return if (userRepository.isRealUser()) {
        val preferenceRepository = (OooO_2.OooOOO0(UserEntryPoint::class.java, userComponentManager) as UserEntryPoint).getUserPreferenceRepository()
        androidx.concurrent.futures.OooO00o.OooOoO0("provide ProductRepository ", preferenceRepository.hashCode(), "UserScope")
        preferenceRepository

    } else {
        val preferenceRepository = (OooO_2.OooOOO0(UserEntryPoint::class.java, userComponentManager) as UserEntryPoint).getFakeUserPreferenceRepository()
        androidx.concurrent.futures.OooO00o.OooOoO0("provide fake ProductRepository ", preferenceRepository.hashCode(), "UserScope")
        preferenceRepository

    }
}

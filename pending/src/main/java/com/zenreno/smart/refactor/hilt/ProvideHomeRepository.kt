/*
 * Picks which home repository callers get, based on whether the current user is real. Both
 * branches cast the result of OooO_2.OooOOO0 for UserEntryPoint and the manager to UserEntryPoint.
 * Each then takes the real or the fake repository, and passes a label, its hash code and the scope
 * name to OooO00o.OooOoO0.
 */
package com.zenreno.smart.refactor.hilt

import androidx.camera.core.OooO_2

import com.zenreno.smart.refactor.data.repo.home.IHomeRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository

suspend fun provideHomeRepository(
    userRepository: UserRepository,
    userComponentManager: UserComponentManager
): IHomeRepository {
    return if (userRepository.isRealUser()) {
        val homeRepository = (OooO_2.OooOOO0(UserEntryPoint::class.java, userComponentManager) as UserEntryPoint).getHomeRepository()
        androidx.concurrent.futures.OooO00o.OooOoO0("provide HomeRepository ", homeRepository.hashCode(), "UserScope")
        homeRepository
    } else {
        val homeRepository = (OooO_2.OooOOO0(UserEntryPoint::class.java, userComponentManager) as UserEntryPoint).getFakeHomeRepository()
        androidx.concurrent.futures.OooO00o.OooOoO0("provide fake HomeRepository ", homeRepository.hashCode(), "UserScope")
        homeRepository
    }
}

/*
 * Suspends until the repository's fetchUserInfo call completes, adding no logic of its own.
 */
package com.zenreno.smart.activity

import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository

internal suspend fun refreshUserInfo(userInfoRepository: UserInfoRepository) {
    userInfoRepository.fetchUserInfo()
}

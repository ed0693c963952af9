package com.zenreno.smart.refactor.data.repo.user

import com.alibaba.fastjson.JSON
import com.zenreno.smart.refactor.data.models.UserInfoV2
import com.zenreno.smart.refactor.data.models.toUserInfo
import com.zenreno.smart.utils.AppPreferences

/**
 * Fetches the user info:
 * 1) getUserInfo
 * 2) get current user after login
 * 3) persist UserInfo into misc user store under "<rruid>@UserInfo"
 * 4) adjust the user country
 */
public suspend fun UserInfoRepository.fetchUserInfoBody(): UserInfoV2 {
    val userInfoV2 = api.getUserInfo()
    val rruid = accountRemote.getCurrentUserAfterLogin().rruid
    val oldUserInfo = userInfoV2.toUserInfo()
    val miscStore = AppPreferences.getMiscStore(context)
    // When toUserInfo returns null nothing is written, so any earlier entry for this rruid stays
    // as it was.
    if (oldUserInfo != null) {
        miscStore.putString(
            rruid + "@UserInfo",
            JSON.toJSONString(oldUserInfo),
        )
    }
    // Runs whether or not the cache entry was written.
    adjustUserCountry(userInfoV2)
    return userInfoV2
}

/*
 * Declares a suspending Facebook login info call whose body always throws NullPointerException.
 */
package com.zenreno.smart.refactor.data.repo

import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform

class FacebookApiProvider() {
    suspend fun getFacebookInfo(): ThirdPartyLoginPlatform.FACEBOOK {
        throw NullPointerException()
    }
}

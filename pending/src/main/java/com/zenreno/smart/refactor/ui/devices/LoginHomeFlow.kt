/*
 * Gives the logged-in user's home as a flow: a null login gives an empty flow that emits nothing,
 * otherwise homeRepository's flow for that uid, with each emission logged.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach

internal fun DevicesViewModelV2.loginHomeFlow(loginResponse: LoginResponse?): Flow<RRHome?> {
    val response = loginResponse ?: return emptyFlow()
    val uid = response.uid
    return homeRepository.homeFlow(uid).onEach { home -> logHomeUid(home, uid) }
}

/*
 * Reloads the current user and copies the user's region flags into the view model's state.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.data.models.isCNForUser
import com.zenreno.smart.refactor.data.models.isKorea
import com.zenreno.smart.refactor.extensions.toRegion
import kotlinx.coroutines.flow.update

internal suspend fun DevicesViewModelV2.refreshUserState() {
    // Any failure, from the repository call or the region lookup, is swallowed and leaves the
    // state unchanged.
    runCatching {
        val loginResponse = userRepository.getCurrentUserAfterLogin()
        // update swaps in the copy atomically, so other state fields keep their current values.
        mutableState.update { current ->
            current.copy(
                isCNForUser = loginResponse.toRegion().isCNForUser(),
                isKorea = loginResponse.toRegion().isKorea(),
            )
        }
    }
}

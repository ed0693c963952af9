package com.zenreno.smart.refactor.ui.setpwd

import com.zenreno.smart.refactor.ui.FlagHolder

/**
 * The set-password screen: the typed password, whether a request is running, and whether the
 * password is masked.
 */
data class SetPasswordUiState(
    val password: String,
    override val isLoading: Boolean,
    val passwordIsHidden: Boolean,
) : FlagHolder(isLoading) {
    /** OK is offered for a typed password while no request runs. */
    val okButtonEnable: Boolean get() = password.isNotEmpty() && !isLoading
}

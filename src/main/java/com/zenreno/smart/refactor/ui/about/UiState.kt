/*
 * Screen state holding the permission list and a loading flag, which is also passed to FlagHolder.
 */
package com.zenreno.smart.refactor.ui.about

import com.zenreno.smart.refactor.ui.FlagHolder

data class UiState(
    val permissions: List<SystemPermission>,
    override val isLoading: Boolean
) : FlagHolder(isLoading)

package com.zenreno.smart.refactor.ui.about

import com.zenreno.smart.refactor.ui.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * Starts with an empty permission list and not loading; the constructor injects nothing.
 */
@HiltViewModel
class SystemPermissionViewModel @Inject constructor() :
    BaseViewModel<PermissionUiState>(PermissionUiState(emptyList(), false)) {

    // Always clears the loading flag, whatever value is passed.
    override fun setLoading(loading: Boolean) {
        setState { copy(isLoading = false) }
    }
}

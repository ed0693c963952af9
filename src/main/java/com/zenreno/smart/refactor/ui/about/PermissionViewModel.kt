/*
 * Hilt-injected view model whose state starts with no permissions and isLoading false.
 */
package com.zenreno.smart.refactor.ui.about

import com.zenreno.smart.refactor.ui.EventViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PermissionViewModel @Inject constructor() : EventViewModel<UiState>(
    UiState(listOf(), isLoading = false),
)

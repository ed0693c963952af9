package com.zenreno.smart.refactor.ui

/** The state of a screen that shows nothing but its loading indicator. */
data class BaseUiState(val isLoading: Boolean = false)

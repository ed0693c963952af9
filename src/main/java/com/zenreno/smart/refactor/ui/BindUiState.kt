package com.zenreno.smart.refactor.ui

/** The AP pairing screen's state: whether it waits for an answer. */
data class BindUiState(val isLoading: Boolean)

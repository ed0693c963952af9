/*
 * Selector reading validateBtnState from a SecondaryVerificationUiState instance.
 */
package com.zenreno.smart.refactor.ui.accounts.login

internal val validateBtnStateSelector = SecondaryVerificationUiState::validateBtnState

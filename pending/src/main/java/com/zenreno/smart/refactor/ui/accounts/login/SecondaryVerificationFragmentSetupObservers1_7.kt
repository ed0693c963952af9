/*
 * Selector reading isValidateBtnEnable from a SecondaryVerificationUiState instance.
 */
package com.zenreno.smart.refactor.ui.accounts.login

internal val isValidateBtnEnableSelector = SecondaryVerificationUiState::isValidateBtnEnable

/*
 * Selector reading isLoginButtonEnable from a SecondaryVerificationUiState instance.
 */
package com.zenreno.smart.refactor.ui.accounts.login

internal val isLoginButtonEnableSelector = SecondaryVerificationUiState::isLoginButtonEnable

/*
 * Selector reading verificationCode from a SecondaryVerificationUiState instance.
 */
package com.zenreno.smart.refactor.ui.accounts.login

internal val verificationCodeSelector = SecondaryVerificationUiState::verificationCode

/*
 * Selector reading userName from a SecondaryVerificationUiState instance.
 */
package com.zenreno.smart.refactor.ui.accounts.login

internal val userNameSelector = SecondaryVerificationUiState::userName

/*
 * Selector reading region from a SecondaryVerificationUiState instance.
 */
package com.zenreno.smart.refactor.ui.accounts.login

internal val regionSelector = SecondaryVerificationUiState::region

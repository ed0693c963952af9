package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.ui.CombinedEvent
import com.zenreno.smart.refactor.usecase.LoginEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent

/** Hands a sign-in's outcome on to the second step's page. */
internal suspend fun SecondaryVerificationViewModel.handleEvent(event: CombinedEvent<LoginEvent, ValidateCodeEvent>) = sendEvent(event)

/*
 * Turns an email-row click into an activity action event, and does nothing when the email isn't
 * editable.
 */
package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.refactor.usecase.ClearEmailUseCase
import com.zenreno.smart.refactor.usecase.SetEmailUseCase

internal suspend fun PersonalInfoViewModel.onEmailClicked() {
    val emailInfo = uiState.value.emailInfo
    if (emailInfo.isEditable) {
        val email = emailInfo.email
        // An empty address sends the clear use case, and any other text is wrapped in the set use
        // case.
        if (email.isEmpty()) {
            sendEvent(ActivityActionEvent(ClearEmailUseCase))
        } else {
            val `fun` = SetEmailUseCase(email)
            sendEvent(ActivityActionEvent(`fun`))
        }
    }
}

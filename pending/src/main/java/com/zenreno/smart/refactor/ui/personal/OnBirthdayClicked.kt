/*
 * Sends the current birthday as an action, but only when birthday editing is allowed.
 */
package com.zenreno.smart.refactor.ui.personal

internal suspend fun PersonalInfoViewModel.onBirthdayClicked() {
    if (uiState.value.canEditBirthday) {
        sendEvent(BirthdayAction(uiState.value.birthday))
    }
}

/*
 * Opens the name input popup with the current nickname.
 */
package com.zenreno.smart.refactor.ui.personal

internal suspend fun PersonalInfoViewModel.onNickNameClicked() {
    sendEvent(NameInputPopupEvent(uiState.value.nickName))
}

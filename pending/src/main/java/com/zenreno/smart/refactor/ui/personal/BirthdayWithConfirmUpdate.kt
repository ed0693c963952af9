/*
 * Decides whether a birthday change needs user confirmation before it is saved under the BIRTHDAY
 * key.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlinx.coroutines.channels.Channel

@JvmSynthetic
private suspend fun PersonalInfoViewModel.birthdayWithConfirmUpdate(birthday: String, checker: Channel<Boolean>) {
    if (uiState.value.birthday.isNotEmpty() && uiState.value.birthdayConfirmNeeded) {
        emit(BirthdayConfirmEvent(birthday, checker))
    } else {
        // Signals approval on the channel first, then saves with no prompt.
        checker.send(true)
        BirthdayUpdateCallback(this@birthdayWithConfirmUpdate).invoke("BIRTHDAY", birthday)
    }
}

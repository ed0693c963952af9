/*
 * Opens a wheel-picker gender dialog that starts from the current gender and offers two keyed
 * choices, each tied to a label resource.
 */
package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.R
import com.zenreno.smart.theme.dialog.ApolloDialogWheelPicker.ChoiceItem

internal suspend fun PersonalInfoViewModel.onGenderClicked() {
    sendEvent(
        GenderDialog(
            uiState.value.gender,
            listOf(
                ChoiceItem("MALE", R.string.male),
                ChoiceItem("FEMALE", R.string.female),
            )
        )
    )
}

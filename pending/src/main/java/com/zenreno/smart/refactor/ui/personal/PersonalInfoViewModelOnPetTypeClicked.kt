/*
 * Opens the pet type wheel picker, passing the current pet type together with a fixed list of
 * three choices.
 */
package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.R
import com.zenreno.smart.theme.dialog.ApolloDialogWheelPicker

internal suspend fun PersonalInfoViewModel.onPetTypeClicked() {
    // Each choice pairs the key string used as its value with a string resource for its label.
    sendEvent(
        PetTypePopupEvent(
            uiState.value.petType,
            listOf(
                ApolloDialogWheelPicker.ChoiceItem("NONE", R.string.global_none),
                ApolloDialogWheelPicker.ChoiceItem("CAT_DOG", R.string.personal_pet_type_cat_dog),
                ApolloDialogWheelPicker.ChoiceItem("OTHER", R.string.global_other)
            )
        )
    )
}

/*
 * Opens the floor-type popup with the current floor type preselected, offering seven fixed choices
 * that run from tile to other.
 */
package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.R
import com.zenreno.smart.theme.dialog.ApolloDialogChoice.ChoiceItem

internal suspend fun PersonalInfoViewModel.onFloorTypeClicked() {
    // Each choice pairs a key string, such as "TILE", with the string resource shown for it. The
    // list is rebuilt on every click.
    sendEvent(
        FloorPopupEvent(
            uiState.value.floorType,
            listOf(
                ChoiceItem("TILE", R.string.floor_tile),
                ChoiceItem("MARBLE", R.string.floor_marble),
                ChoiceItem("WOODEN", R.string.floor_wooden),
                ChoiceItem("LOW_PILE_CARPET", R.string.floor_low_pile_carpet),
                ChoiceItem("HIGH_PILE_CARPET", R.string.floor_high_pile_carpet),
                ChoiceItem("PLASTIC", R.string.floor_plastic),
                ChoiceItem("OTHER", R.string.floor_other),
            )
        )
    )
}

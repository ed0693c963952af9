/*
 * Opens the house-area wheel picker at the current area, listing five size bands in ascending
 * order.
 */
package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.R
import com.zenreno.smart.theme.dialog.ApolloDialogWheelPicker.ChoiceItem

internal suspend fun PersonalInfoViewModel.onHouseAreClicked() {
    // The keys run from WITHIN_60 through the three BETWEEN bands to ABOVE_150, and each key is
    // paired with its label resource.
    sendEvent(
        HouseAreaDialog(
            uiState.value.houseArea,
            listOf(
                ChoiceItem("WITHIN_60", R.string.within60),
                ChoiceItem("BETWEEN_60_AND_80", R.string.between60And80),
                ChoiceItem("BETWEEN_80_AND_120", R.string.between80And120),
                ChoiceItem("BETWEEN_120_AND_150", R.string.between120And150),
                ChoiceItem("ABOVE_150", R.string.above150),
            )
        )
    )
}

/*
 * Handles a gender key picked in a chooser, mapping it to a GenderOption whose label and key go to
 * the view model's updateGender.
 */
package com.zenreno.smart.refactor.ui.personal

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Updates the gender only when the picked key differs from the current one
internal class GenderChangeHandler(private val activity: PersonalInfoActivity) : Lambda<Unit>(2), Function2<Context, String, Unit> {
    override fun invoke(p1: Context, p2: String) {
        with(activity) {
            // The current key is null when the UI state holds no gender.
            val currentGender = (viewModel.uiState.value as PersonalInfoUiState).gender?.key
            if (PersonalInfoViewModel.notEquals(currentGender, p2)) {
                val genderOption = when {
                    // Matching is exact and case-sensitive, so any key other than "MALE" or
                    // "FEMALE", such as "male", maps to OTHER.
                    p2 == "MALE" -> GenderOption.MALE
                    p2 == "FEMALE" -> GenderOption.FEMALE
                    else -> GenderOption.OTHER
                }
                viewModel.updateGender(genderOption.label, genderOption.key)
            }
        }
    }
}

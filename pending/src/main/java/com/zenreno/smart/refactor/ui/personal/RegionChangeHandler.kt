package com.zenreno.smart.refactor.ui.personal

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Updates the region only when the picked one differs from the current one
internal class RegionChangeHandler(private val activity: PersonalInfoActivity) : Lambda<Unit>(2), Function2<android.content.Context, String, Unit> { override fun invoke(p1: android.content.Context, p2: String) { with(activity) { if (PersonalInfoViewModel.notEquals((viewModel.uiState.value as PersonalInfoUiState).region, p2)) viewModel.updateRegion("REGION", p2) } }
}

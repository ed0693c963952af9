package com.zenreno.smart.refactor.ui.personal

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Saves the profile keys picked by the user
internal class ProfileArrayChangeHandler(private val activity: PersonalInfoActivity) : Lambda<Unit>(2), Function2<android.content.Context, List<String>, Unit> { override fun invoke(p1: android.content.Context, p2: List<String>) { with(activity) { val flag = ProfileArrayOption.profileArrayKey; viewModel.updateProfileArray(flag, p2) } }
}

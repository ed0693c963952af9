/*
 * Passes an edited nickname to the view model unchanged and unchecked; the context argument goes
 * unused.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class NickNameChangeHandler(private val activity: PersonalInfoActivity) : Lambda<Unit>(2), Function2<android.content.Context, String, Unit> { override fun invoke(p1: android.content.Context, p2: String) { with(activity) { viewModel.updateNickName(p2) } }
}

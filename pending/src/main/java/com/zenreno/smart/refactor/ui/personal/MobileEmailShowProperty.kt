/*
 * Property reference that reads mobileEmailShow, a PersonalInfoViewModel.MobileEmailShow, from a
 * PersonalInfoUiState.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The receiver is cast unchecked, so any other type throws.
 */
internal class MobileEmailShowProperty : PropertyReference1Impl(PersonalInfoUiState::class.java, "mobileEmailShow", "getMobileEmailShow()Lcom/zenreno/smart/refactor/ui/personal/PersonalInfoViewModel\$MobileEmailShow;", 0) { override fun get(receiver: Any?) = (receiver as PersonalInfoUiState).mobileEmailShow
    companion object { @JvmField val INSTANCE = MobileEmailShowProperty() }
}

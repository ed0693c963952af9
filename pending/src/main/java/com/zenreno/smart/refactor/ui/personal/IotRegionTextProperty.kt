/*
 * Property reference that reads the Pair-typed iotRegionText from a PersonalInfoUiState.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Any receiver other than a PersonalInfoUiState fails the cast.
 */
internal class IotRegionTextProperty : PropertyReference1Impl(PersonalInfoUiState::class.java, "iotRegionText", "getIotRegionText()Lkotlin/Pair;", 0) { override fun get(receiver: Any?) = (receiver as PersonalInfoUiState).iotRegionText
    companion object { @JvmField val INSTANCE = IotRegionTextProperty() }
}

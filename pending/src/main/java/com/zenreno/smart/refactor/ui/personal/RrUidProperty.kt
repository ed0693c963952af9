/*
 * Property reference reading the String rrUid from a PersonalInfoUiState, shared as one object
 * through INSTANCE.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.jvm.internal.PropertyReference1Impl

internal class RrUidProperty : PropertyReference1Impl(PersonalInfoUiState::class.java, "rrUid", "getRrUid()Ljava/lang/String;", 0) { override fun get(receiver: Any?) = (receiver as PersonalInfoUiState).rrUid
    companion object { @JvmField val INSTANCE = RrUidProperty() }
}

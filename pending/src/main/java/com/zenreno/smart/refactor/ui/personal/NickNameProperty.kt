/*
 * Property reference reading the String nickName from a PersonalInfoUiState, with one shared
 * object kept in INSTANCE.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.jvm.internal.PropertyReference1Impl

internal class NickNameProperty : PropertyReference1Impl(PersonalInfoUiState::class.java, "nickName", "getNickName()Ljava/lang/String;", 0) { override fun get(receiver: Any?) = (receiver as PersonalInfoUiState).nickName
    companion object { @JvmField val INSTANCE = NickNameProperty() }
}

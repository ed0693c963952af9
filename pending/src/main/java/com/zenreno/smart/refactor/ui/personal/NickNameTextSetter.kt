/*
 * Writes a nickname string into the profile header's nickName view each time it is invoked.
 */
package com.zenreno.smart.refactor.ui.personal

import databinding.PersonalInfoBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class NickNameTextSetter(private val binding: PersonalInfoBinding) : Lambda<Unit>(1), Function1<String, Unit> { override fun invoke(p1: String) { binding.profileHeader.nickName.setText(p1) } }

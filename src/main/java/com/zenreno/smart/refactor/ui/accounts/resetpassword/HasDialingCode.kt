/*
 * Predicate on a Region: true when its dialingCode has at least one character, false for an empty
 * code.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.refactor.data.models.Region
import kotlin.jvm.internal.Lambda

internal object HasDialingCode : Lambda<Boolean>(1), Function1<Region, Boolean> {
    override fun invoke(it: Region): Boolean {
        return it.dialingCode.isNotEmpty()
    }
}

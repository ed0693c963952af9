/*
 * Supplies a fragment's arguments Bundle on demand.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import android.os.Bundle
import androidx.fragment.app.Fragment

private class NavArgsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        // Arguments are read at each call, so later changes are seen; null arguments throw
        // IllegalStateException.
        return args ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}

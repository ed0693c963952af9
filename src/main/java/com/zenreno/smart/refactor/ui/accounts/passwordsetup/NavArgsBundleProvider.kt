/*
 * Supplies the fragment's arguments bundle, read fresh on each call. It throws
 * IllegalStateException naming the fragment when the arguments are null.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}

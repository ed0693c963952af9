/*
 * Supplies the fragment's arguments bundle on demand and throws IllegalStateException, rather than
 * returning null, when the fragment has no arguments.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) :
    Function0<Bundle> {

    override operator fun invoke() : Bundle = this.fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}

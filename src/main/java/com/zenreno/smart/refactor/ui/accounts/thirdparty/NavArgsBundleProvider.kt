package com.zenreno.smart.refactor.ui.accounts.thirdparty

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Provides the fragment's arguments bundle for the navArgs delegate.
 */
internal class NavArgsBundleProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Throws instead of returning an empty bundle, so missing arguments fail fast.
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}

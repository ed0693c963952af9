/*
 * Returns the fragment's arguments bundle when invoked, throwing IllegalStateException rather than
 * returning null when none were set.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.os.Bundle
import androidx.fragment.app.Fragment

class PhoneLoginFragmentArguments(private val fragment: Fragment) : Function0<Bundle> {
  override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}

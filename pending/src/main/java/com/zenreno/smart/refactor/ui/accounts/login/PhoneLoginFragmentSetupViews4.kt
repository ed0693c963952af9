/*
 * Click handler that moves from the phone login screen to the register screen with an empty
 * argument bundle and no navigation options.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zenreno.smart.R
import logging.AppLogger

internal class PhoneLoginFragmentSetupViews4(private val phoneLoginFragment: PhoneLoginFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val bundle = Bundle()
        try {
            val navController = phoneLoginFragment.findNavController()
            navController.navigate(R.id.action_phoneLoginFragment_to_RegisterFragment, bundle, null)
        } catch (e: Throwable) {
            // A navigation failure is logged and swallowed here, so the click then does nothing.
            AppLogger.logThrowable("NavigationExtensions", "navigation fail", e)
        }
    }
}

/*
 * Click handler that navigates from the phone login screen to the email screen, passing a bundle
 * with isEmail set to false.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zenreno.smart.R
import app.logging.Logger as AppLogger

internal class PhoneLoginFragmentSetupViews3(private val phoneLoginFragment: PhoneLoginFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        try {
            val navController = phoneLoginFragment.findNavController()
            val bundle = Bundle()
            bundle.putBoolean("isEmail", false)
            navController.navigate(R.id.action_phoneFragment_to_emailFragment, bundle, null)
        } catch (e: Throwable) {
            // A navigation failure is logged and swallowed, so the click then has no effect.
            AppLogger.logThrowable("NavigationExtensions", "navigation fail", e)
        }
    }
}

/*
 * Turns EntryViewModel events into NavController navigations from the phone-login screen to the
 * register or reset destination. Each navigation passes an empty Bundle and no NavOptions. Any
 * Throwable from finding the controller or navigating is logged and not rethrown, so a failed
 * navigation leaves the user on the current screen. Other events are ignored.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.zenreno.smart.R
import com.zenreno.smart.refactor.ui.accounts.EntryViewModel
import com.zenreno.smart.refactor.ui.accounts.NavigateToRegisterEvent
import com.zenreno.smart.refactor.ui.accounts.NavigateToResetEvent
import app.logging.Logger

/**
 * Handles navigation events emitted by [EntryViewModel.Event]; navigation failures are logged.
 */
internal class EntryEventHandler(
    private val receiver: PhoneLoginFragment
) {
    suspend operator fun invoke(event: EntryViewModel.Event) {
        when (event) {
            // These events are matched by equality rather than by type.
            NavigateToRegisterEvent -> {
                val bundle = Bundle()
                try {
                    // findNavController throws IllegalStateException when no NavController is
                    // found; navigate throws when the action is unknown from the current
                    // destination.
                    receiver.findNavController().navigate(R.id.action_phone_login_to_register, bundle, null)
                } catch (e: Throwable) {
                    Logger.e("NavigationExtensions", "navigation fail", e)
                }
            }
            NavigateToResetEvent -> {
                val bundle = Bundle()
                try {
                    receiver.findNavController().navigate(R.id.action_phone_login_to_reset, bundle, null)
                } catch (e: Throwable) {
                    Logger.e("NavigationExtensions", "navigation fail", e)
                }
            }
            else -> {}
        }
    }
}

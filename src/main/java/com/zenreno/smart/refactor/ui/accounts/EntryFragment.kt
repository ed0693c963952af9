/*
 * Shows the entry screen's register and login buttons, passes their clicks to EntryViewModel, and
 * turns the view model's events into navigation. setupViews binds the layout and starts collecting
 * events tied to the view lifecycle. applyBottomPadding rebinds the existing view to pad and
 * resize the group.
 */
package com.zenreno.smart.refactor.ui.accounts

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenreno.internal.common.util.collectEvents
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickListener
import com.zenreno.smart.refactor.ui.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import app.logging.Logger
import viewbinding.EntryBinding

@AndroidEntryPoint
class EntryFragment : AccountFragment(R.layout.entry, 0) {
    private val logTag = "EntryFragment"
    private val entryViewModel: EntryViewModel by viewModels()

    override fun tag() = logTag
    override fun showBackButton() = false

    override fun provideViewModel(): BaseViewModel<*, *> = entryViewModel

    /**
     * Uses bottomPadding both as padding and as extra height. For example, if footer_height is 56
     * px and bottomPadding is 24, the group becomes 80 px tall and its content keeps the top 56.
     */
    override fun applyBottomPadding(bottomPadding: Int) {
        // requireView throws if this runs before the view exists or after it is destroyed.
        val vb = EntryBinding.bind(requireView())
        val v: View = vb.group

        v.setPaddingRelative(
            v.paddingStart, v.paddingTop, v.paddingEnd,
            bottomPadding
        )

        v.updateLayoutParams<ViewGroup.LayoutParams> {
            height = resources.getDimensionPixelSize(R.dimen.footer_height) + bottomPadding
        }
    }

    override fun setupViews(view: View) {
        val vb = EntryBinding.bind(view)
        vb.tvRegisterButton.setClickListener() { entryViewModel.onSignupClick() }
        vb.tvLoginButton.setClickListener { entryViewModel.onLoginClick() }
        vb.tvVersion.text = "4.51.02"

        // Collection stops below RESUMED and restarts on return, so handleEvent runs only while
        // the screen is resumed.
        entryViewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .collectEvents(::handleEvent).launchIn(viewLifecycleOwner.lifecycleScope)

    }

    /**
     * Each event navigates with a new, empty Bundle. Unmatched events do nothing, and any failure
     * thrown by navigate is logged rather than rethrown.
     */
    private fun handleEvent(event: EntryViewModel.Event) {
        val bundle = Bundle()
        try {
            when(event) {
                EntryEvents.NavigateToHome -> findNavController().navigate(R.id.home, bundle, null)
                EntryEvents.NavigateToRegisterEvent -> findNavController().navigate(R.id.register, bundle, null)
                EntryEvents.NavigateToCodeEvent -> {
                    // Puts an explicit null under "code", so the destination gets the key with no
                    // value.
                    bundle.putString("code", null)
                    findNavController().navigate(R.id.code, bundle, null)
                }
                EntryEvents.NavigateToResetEvent -> findNavController().navigate(R.id.reset, bundle, null)
                EntryEvents.NavigateToEmailLogin -> findNavController().navigate(R.id.email_login, bundle, null)
                EntryEvents.NavigateToPhoneLogin -> findNavController().navigate(R.id.phone_login, bundle, null)
                else -> { /* No action */ }
            }
        } catch (e: Throwable) {
            Logger.e("NavigationExtensions", "navigation fail", e)
        }
    }

}

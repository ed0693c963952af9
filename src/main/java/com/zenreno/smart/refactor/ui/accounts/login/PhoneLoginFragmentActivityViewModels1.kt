/*
 * Supplies the host activity's ViewModelStore, so view models created through it are shared with
 * the activity; requireActivity throws if the fragment is not attached.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PhoneLoginFragmentActivityViewModels1(private val activityViewModels: Fragment) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            val viewModelStore = activityViewModels.requireActivity().viewModelStore
            return viewModelStore
        }
    }

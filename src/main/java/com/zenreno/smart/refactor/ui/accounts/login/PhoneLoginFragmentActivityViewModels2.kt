/*
 * Produces the CreationExtras for an activity-scoped view model. Extras from the optional producer
 * take priority. The activity's default extras are used when there is no producer or it returns
 * null.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PhoneLoginFragmentActivityViewModels2 constructor(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activityViewModels: Fragment
    ) :
        Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            val creationExtras: CreationExtras? = extrasProducer?.invoke()
            if (creationExtras != null) {
                return creationExtras
            }
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            val defaultViewModelCreationExtras = activityViewModels.requireActivity().defaultViewModelCreationExtras
            return defaultViewModelCreationExtras
        }
    }

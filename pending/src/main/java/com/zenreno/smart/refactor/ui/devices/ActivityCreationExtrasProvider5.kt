/*
 * Supplies creation extras on demand: the caller's producer result when non-null, otherwise the
 * hosting activity's default creation extras.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.savedstate.map.AbstractStateMap

class ActivityCreationExtrasProvider5(
    private val extrasProducer: (() -> AbstractStateMap?)?,
    private val fragment: Fragment
) :
    Lambda<AbstractStateMap>(0), Function0<AbstractStateMap> {
    /**
     * The activity is looked up on each call, so this throws while the fragment is not attached.
     */
    override fun invoke(): AbstractStateMap =
        extrasProducer?.let { it() } ?: fragment.requireActivity().defaultViewModelCreationExtras
}

/*
 * Returns the hosting activity's view-model store on demand, scoping view models to the activity
 * rather than the fragment; it throws when detached.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider4(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

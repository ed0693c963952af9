/*
 * Returns the activity's own viewModelStore on each call, so view models kept in it share that
 * activity's scope.
 */
package com.zenreno.smart.refactor.ui.personal

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 *
 * 默认的ViewModelStore
 */
class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}

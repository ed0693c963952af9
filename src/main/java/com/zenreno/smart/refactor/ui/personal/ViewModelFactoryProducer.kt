/*
 * Producer function that, on every call, returns the activity's defaultViewModelProviderFactory.
 */
package com.zenreno.smart.refactor.ui.personal

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 *
 * 默认的ViewModelProvider.Factory
 */
class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    /**
     * No custom factory is made here, so view models get the activity's default creation.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}

/*
 * Supplies the CreationExtras used when a view model is created, taking them from a producer the
 * caller passes in when there is one.
 */
package com.zenreno.smart.refactor.ui.personal

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 *
 * 默认的CreationExtrasProducer
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // When extrasProducer is null, the chain yields null, so the activity's
        // defaultViewModelCreationExtras are returned.
        extrasProducer?.invoke()?.also {
            return it
        }
        return activity.defaultViewModelCreationExtras
    }

}

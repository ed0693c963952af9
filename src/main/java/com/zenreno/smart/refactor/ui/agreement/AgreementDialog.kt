/*
 * Declares the callback type that agreement dialogs hand to their caller.
 */
package com.zenreno.smart.refactor.ui.agreement

import android.content.Context
import java.io.Serializable

interface AgreementDialog {

    /**
     * Extends Serializable so a callback can be stored in a Bundle or Intent extra.
     */
    fun interface DialogCallback : Serializable {
        operator fun invoke(context: Context, which: Int)
    }
}

package com.zenreno.smart.refactor.ui.devices

import android.view.View
import app.dialog2.DialogState

/**
 * Close button of the offline dialogs (mode 0 the tips dialog, 1 the offline map): it just closes
 * the dialog.
 */
class DismissDialogAction(private val holder: DialogState, private val mode: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        holder.dismissDialog()
    }
}

/*
 * Click handler that runs the dialog's positive action first, then calls updateButtons with all
 * three flags false.
 */
package com.zenreno.smart.theme.dialog

import android.view.View

internal class ApolloDialogConfirmPositiveClick(
    private val dialog: ApolloDialogConfirmContentSimple
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.mPositiveAction()
        dialog.updateButtons(false, false, false)
    }
}

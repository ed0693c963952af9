/*
 * Click handler that calls updateButtons on the simple confirm dialog with all three flags false.
 */
package com.zenreno.smart.theme.dialog

import android.view.View

internal class ApolloDialogConfirmCloseClick(private val dialog: ApolloDialogConfirmContentSimple) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.updateButtons(false, false, false)
    }
}

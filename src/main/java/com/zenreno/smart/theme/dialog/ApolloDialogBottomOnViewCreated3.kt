/*
 * A callback that calls updateState on the dialog, then dismisses it only when its dismissOnTap
 * flag is true.
 */
package com.zenreno.smart.theme.dialog

import android.view.View

internal class ApolloDialogBottomOnViewCreated3(
    private val dialog: ApolloBaseDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.updateState()
        if (dialog.dismissOnTap) {
            dialog.dismissDialog(false, false, false)
        }
    }
}

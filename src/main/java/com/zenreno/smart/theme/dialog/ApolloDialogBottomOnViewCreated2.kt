/*
 * A callback that ignores its view and only dismisses the given bottom dialog.
 */
package com.zenreno.smart.theme.dialog

import android.view.View

internal class ApolloDialogBottomOnViewCreated2(
    private val dialog: ApolloBaseDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismissDialog(false, false, false)
    }
}

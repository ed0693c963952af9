/*
 * A (View) -> Unit callback that ignores its view, casts the dialog to ApolloDialogTextInput,
 * passes its edit text to OooO0o_2.OooOo0, then dismisses it.
 */
package com.zenreno.smart.theme.dialog

import android.view.View

internal class ApolloDialogCenterOnViewCreated2(
    private val dialog: ApolloDialogCenter
) : (View) -> Unit {
    override fun invoke(view: View) {
        val ti = dialog as ApolloDialogTextInput
        com.facebook.appevents.cloudbridge.OooO0o_2.OooOo0(ti.binding.editText)
        dialog.dismissDialog(false, false, false)
    }
}

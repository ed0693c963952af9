/*
 * A (View) -> Unit callback that casts the dialog to ApolloDialogTextInput, passes its edit text
 * to OooO0o_2.OooOo0, sends the typed text to positiveAct, then dismisses it.
 */
package com.zenreno.smart.theme.dialog

import android.view.View

internal class ApolloDialogCenterOnViewCreated3(
    private val dialog: ApolloDialogCenter
) : (View) -> Unit {
    override fun invoke(view: View) {

        val ti = dialog as ApolloDialogTextInput

        com.facebook.appevents.cloudbridge.OooO0o_2.OooOo0(ti.binding.editText)

        ti.positiveAct.invoke(ti.requireContext(), ti.binding.editText.text.toString())

        dialog.dismissDialog(false, false, false)
    }
}

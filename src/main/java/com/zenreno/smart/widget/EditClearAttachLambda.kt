/*
 * Click-style callback that empties the held EditText, ignoring the view it is given.
 */
package com.zenreno.smart.widget

import android.view.View
import android.widget.EditText

internal class EditClearAttachLambda(private val editText: EditText) : (View) -> Unit {

    override fun invoke(view: View) {
        editText.setText("")
    }
}

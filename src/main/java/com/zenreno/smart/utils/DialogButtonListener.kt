package com.zenreno.smart.utils

import about.VersionDialogListener
import android.view.View

/** A dialog button's click, handed to [listener] with the button's [code]. */
class DialogButtonListener(private val code: Int, private val listener: VersionDialogListener) : View.OnClickListener {
    override fun onClick(v: View?) = listener.onButton(code)
}

package com.zenreno.smart.utils

import android.content.DialogInterface

/** Close button of the loading dialog: hands the click on to the caller's listener, if any. */
class ProgressCloseListener(private val listener: DialogInterface.OnClickListener?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener?.onClick(dialog, which)
    }
}

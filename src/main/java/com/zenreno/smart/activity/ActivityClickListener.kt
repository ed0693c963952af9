package com.zenreno.smart.activity

import android.content.DialogInterface
import android.view.View
import com.zenreno.smart.widget.circledialog.inter.ClickListener

/**
 * Circle-dialog button click that reaches a DialogInterface listener without a dialog: kind 0 is
 * the cancel button (BUTTON_NEGATIVE), any other kind the confirm button (BUTTON_POSITIVE).
 */
class ActivityClickListener(private val listener: DialogInterface.OnClickListener, private val kind: Int) :
    ClickListener {
    override fun onClick(v: View?) {
        listener.onClick(null, if (kind == 0) DialogInterface.BUTTON_NEGATIVE else DialogInterface.BUTTON_POSITIVE)
    }
}

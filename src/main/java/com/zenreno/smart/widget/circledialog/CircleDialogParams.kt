package com.zenreno.smart.widget.circledialog

import android.view.Gravity
import android.view.View

/** What CircleDialogBuilder shows: title, text, their gravity and margins (start, top, end, bottom), the buttons. */
class CircleDialogParams {
    var title: CharSequence? = null
    var titleGravity = Gravity.CENTER
    var titleMargins = IntArray(4)
    var text: CharSequence? = null
    var textGravity = Gravity.CENTER
    var textMargins = IntArray(4)
    var contentPadding = 0
    var cancelable = true
    var positiveParams: ButtonParams? = null
    var negativeParams: ButtonParams? = null

    /** A button: its text, its colour's theme attribute, its margins and its click. */
    class ButtonParams {
        var text: CharSequence? = null
        var textColorAttr = 0
        var margins = IntArray(4)
        var listener: View.OnClickListener? = null
    }
}

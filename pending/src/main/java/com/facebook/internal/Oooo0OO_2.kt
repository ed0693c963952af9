package com.facebook.internal

import android.content.DialogInterface

// Shared cancel listener; caseIndex selects what the target is and how it reacts.
class Oooo0OO_2(
    val target: Any,
    val caseIndex: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        // caseIndex must match the target's type, or the cast throws ClassCastException when the
        // dialog is cancelled.
        when (caseIndex) {
            0 -> (target as OoooO0_2).cancel()
            1 -> {
                (target as com.facebook.react.devsupport.OooOo0_2).OooOO0o = null
            }
            else -> {
                (target as zendesk.ui.android.conversation.bottomsheet.OooO0OO_2).o0O0O00.OooO0O0.invoke()
            }
        }
    }
}

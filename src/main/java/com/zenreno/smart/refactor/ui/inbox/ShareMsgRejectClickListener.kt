/*
 * Forwards a click to the optional reject callback with the bound message; a null callback does
 * nothing.
 */
package com.zenreno.smart.refactor.ui.inbox

import android.view.View

class ShareMsgRejectClickListener(private val rejectListener: ((InboxMessage) -> Unit)?, private val bean: InboxMessage):
    (View)->Unit {
    override fun invoke(it: View) {
        rejectListener?.invoke(bean)
    }
}

/*
 * Forwards a view click to the optional inbox-message callback with its bound message; a null
 * callback ignores the click.
 */
package com.zenreno.smart.refactor.ui.inbox

import android.view.View

class MsgItemClickListener(private val itemClickListener: ((InboxMessage) -> Unit)?, private val bean: InboxMessage): (View)->Unit {
    override fun invoke(it: View) {
        itemClickListener?.invoke(bean)
    }
}

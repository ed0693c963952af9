/*
 * Forwards a view click to the optional accept callback with the bound message; a null callback
 * ignores the click.
 */
package com.zenreno.smart.refactor.ui.inbox

import android.view.View

/**
 *  分享消息 的 接受共享 点击事件
 */
class ShareMsgAcceptClickListener(private val acceptListener: ((InboxMessage) -> Unit)?, private val bean: InboxMessage) :
    (View)->Unit {
    override fun invoke(it: View) {
        acceptListener?.invoke(bean)
    }
}

/*
 * One activity message as the list shows it, with read, delete and action flags and a jump target.
 */
package com.zenreno.smart.refactor.ui.inbox

import com.zenreno.smart.refactor.usecase.JumpInfo

interface ActivityUIBean {

    val isRead: Boolean

    val title: String

    val content: String

    val time: String

    fun markAsRead()

    val isDeletable: Boolean

    val isActionable: Boolean

    val actionText: String

    val jumpInfo: JumpInfo
}

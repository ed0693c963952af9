/*
 * Supplies DiffUtil with item identity and content checks for two kinds of list, picked by kind:
 * device cards and chat items. Content equality is plain equals on the cast items. Identity for
 * devices is the duid, while chat items are matched on both items' runtime types in a fixed order,
 * with one or two fields compared per type. findPostbackPair lets text and image identity also
 * depend on the first postback action of each message.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.conversation.serializers.MessageContent
import app.conversation.serializers.ParamsData
import app.conversation.serializers.PostbackAction
import app.conversation.serializers.TextMessage
import app.messaging.items.BaseMessageItem
import app.messaging.items.CarouselContainer
import app.messaging.items.FileMessageContainer
import app.messaging.items.FormMessageContainer
import app.messaging.items.ImageMessageContainer
import app.messaging.items.LoadMoreContainer
import app.messaging.items.MessageContainer
import app.messaging.items.MessagesDivider
import app.messaging.items.QuickReply
import app.messaging.items.StatusItem
import app.messaging.items.TextMessageContainer
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import zendesk.lorlavex.android.model.MessageActionType
import zendesk.lorlavex.android.model.MessageType
import zendesk.messaging.android.internal.conversationscreen.PostbackPair

/**
 * DiffUtil callback，kind 选择比较方式：
 *   0 — 设备项，按 duid 判断是否同一项
 *   其他 — 聊天消息项，按项类型与消息 id 判断是否同一项
 */
class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        // Both casts throw ClassCastException if an item of another type reaches kind 0, and the
        // same holds for BaseMessageItem in the else branch.
        0 -> (oldItem as DeviceItem) == (newItem as DeviceItem)
        else -> (oldItem as BaseMessageItem) == (newItem as BaseMessageItem)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> {
            val old = oldItem as DeviceItem
            val new = newItem as DeviceItem
            old.device.duid == new.device.duid
        }
        else -> when {
            oldItem is LoadMoreContainer && newItem is LoadMoreContainer ->
                oldItem.messageId == newItem.messageId
            oldItem is MessagesDivider && newItem is MessagesDivider ->
                oldItem.text == newItem.text
            oldItem is TextMessageContainer && newItem is TextMessageContainer -> {
                val old = oldItem.message
                val oldA = old.action
                val oldS = old.status
                // Counts as the same item when both actions are TEXT and the statuses match; only
                // when both old and new carry a postback must those postbacks also be equal.
                // Example: the old message has postback P and the new one has none, with equal
                // statuses, so the result is true.
                old.action.type == MessageType.TEXT && newItem.message.action.type == MessageType.TEXT
                        && (newItem.message.action.let {
                    val data = findPostbackPair(oldA, it, true)
                    if (!data.newHasPostback || !data.oldHasPostback)
                        oldS == newItem.message.status
                    else oldS == newItem.message.status &&
                            data.newPostback == data.oldPostback
                })
            }
            oldItem is ImageMessageContainer && newItem is ImageMessageContainer -> {
                val old = oldItem.message
                val oldA = old.action
                val oldS = old.status
                old.action.type == MessageType.IMAGE && newItem.message.action.type == MessageType.IMAGE
                        && (newItem.message.action.let {
                    val data = findPostbackPair(oldA, it, false)
                    if (!data.newHasPostback || !data.oldHasPostback)
                        oldS == newItem.message.status
                    else oldS == newItem.message.status &&
                            data.newPostback == data.oldPostback
                })
            }
            // The when picks the first matching branch, so text and image pairs checked above
            // never get here even if their containers share a supertype; the remaining containers
            // compare status only.
            oldItem is MessageContainer && newItem is MessageContainer ->
                oldItem.message.status == newItem.message.status
            oldItem is CarouselContainer && newItem is CarouselContainer ->
                oldItem.message.status == newItem.message.status
            oldItem is FileMessageContainer && newItem is FileMessageContainer ->
                oldItem.message.status == newItem.message.status
            oldItem is FormMessageContainer && newItem is FormMessageContainer ->
                oldItem.message.status == newItem.message.status
            oldItem is QuickReply && newItem is QuickReply -> oldItem.replies == newItem.replies
            oldItem is StatusItem && newItem is StatusItem -> oldItem.avatarUrl == newItem.avatarUrl
            else -> false
        }
    }

    companion object {
        /** 查找新旧消息中的第一个 postback 动作。 */
        @JvmStatic
        fun findPostbackPair(oldMsg: MessageContent, newMsg: MessageContent, isText: Boolean): PostbackPair {
            // A null actions list yields null through the safe call and counts as no postback;
            // firstOrNull takes the earliest POSTBACK entry, and the cast makes it a
            // PostbackAction. isText picks TextMessage or ParamsData for both messages, and a
            // message of the other class makes that cast throw.
            val newP = (if (isText) (newMsg as TextMessage).actions else (newMsg as ParamsData).actions)?.firstOrNull {
                it.type == MessageActionType.POSTBACK
            } as PostbackAction?
            val oldP = (if (isText) (oldMsg as TextMessage).actions else (oldMsg as ParamsData).actions)?.firstOrNull {
                it.type == MessageActionType.POSTBACK
            } as PostbackAction?
            return PostbackPair(oldP != null, newP != null, oldP, newP)
        }
    }
}

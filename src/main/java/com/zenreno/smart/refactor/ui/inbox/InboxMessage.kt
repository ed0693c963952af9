package com.zenreno.smart.refactor.ui.inbox

import com.alibaba.fastjson.JSON
import com.zenreno.smart.refactor.data.models.InboxMessageEntity

/** One message of a message list, as kept in the app (its extra is the message's payload). */
class InboxMessage(entity: InboxMessageEntity) {
    val id: Long = entity.id
    val type: String = entity.type
    val title: String = entity.subject.orEmpty()
    val content: String = entity.content.orEmpty()
    val payload: String? = entity.extra
    val createTime: Long = entity.createTime
    val isRead: Boolean = entity.read

    /** The offer a share message is about (its payload's token). */
    val shareId: String get() = InboxPayload.parse(payload).token.orEmpty()
}

/** A message's payload: what it opens (an H5_LINK type with its page) and, for a share, the offer's token. */
class InboxPayload(val type: String?, val h5Url: String?, val token: String?) {
    companion object {
        @JvmStatic
        fun parse(payload: String?): InboxPayload {
            val json = runCatching { JSON.parseObject(payload) }.getOrNull()
            return InboxPayload(json?.getString("type"), json?.getString("h5Url") ?: json?.getString("url"), json?.getString("token"))
        }
    }
}

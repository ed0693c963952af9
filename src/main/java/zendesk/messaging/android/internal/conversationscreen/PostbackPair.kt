package zendesk.messaging.android.internal.conversationscreen

import app.conversation.serializers.PostbackAction

/**
 * The first postback actions of an old and a new message, and whether each message has one.
 */
data class PostbackPair(
    @JvmField val oldHasPostback: Boolean,
    @JvmField val newHasPostback: Boolean,
    @JvmField val oldPostback: PostbackAction?,
    @JvmField val newPostback: PostbackAction?
)

/*
 * Carries an old and a new postback-action flag, each beside its matching PostbackAction, which
 * may be null.
 */
package zendesk.messaging.android.internal.conversationscreen

import app.conversation.serializers.PostbackAction

internal data class PostbackDiffData(
    val isOldPostbackMessageAction: Boolean,
    val isNewPostbackMessageAction: Boolean,
    val oldPostbackMessageAction: PostbackAction?,
    val newPostbackMessageAction: PostbackAction?
)

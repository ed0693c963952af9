package zendesk.messaging.android.internal.conversationscreen

import app.conversation.serializers.PostbackAction

/**
 * The first postback actions of an old and a new message: [OooO00o] and [OooO0O0] tell whether the
 * old and the new message has one, [OooO0OO] and [OooO0Oo] hold them.
 */
data class oo0o0O0_2(
    @JvmField val OooO00o: Boolean,
    @JvmField val OooO0O0: Boolean,
    @JvmField val OooO0OO: PostbackAction?,
    @JvmField val OooO0Oo: PostbackAction?
)

package zendesk.lorlavex.android

import zendesk.lorlavex.android.model.MessageActionSize
import zendesk.lorlavex.android.model.MessageSourceType

/**
 * [url] is the url of the webpage to open.
 * [size] is the size of the webview.
 * [conversationId] is the related conversation ID.
 * [source] is the message source type.
 */
public data class OpenWebViewMessageReceived internal constructor(
    val url: String,
    val size: MessageActionSize,
    val conversationId: String,
    val source: MessageSourceType
) : ConversationEvent()

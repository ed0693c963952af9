/*
 * A webview action, serialized as "webview" by WebViewActionSerializer, carrying the URI to open,
 * a fallback string, default and openOnReceive flags, a display size and a source type; only
 * metadata has a default, an empty map.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageActionSize
import zendesk.lorlavex.android.model.MessageActionType
import zendesk.lorlavex.android.model.MessageSourceType

@Serializable(with = WebViewActionSerializer::class)
@SerialName("webview")
data class WebViewAction(
    val id: String,
    val metadata: Map<String, String?> = mapOf(),
    val text: String,
    val uri: String,
    val fallback: String,
    val default: Boolean,
    val openOnReceive: Boolean,
    val size: MessageActionSize,
    val sourceType: MessageSourceType,
) : MessageAction(MessageActionType.WEBVIEW) {
    /**
     * As in ReplyAction, the label is the id rather than the text.
     */
    override fun getLabel(): String = id

    override fun toString(): String =
        "WebView(id=$id, metadata=$metadata, text=$text, uri=$uri, fallback=$fallback, default=$default, " +
            "openOnReceive=$openOnReceive, size=$size, sourceType=$sourceType)"
}

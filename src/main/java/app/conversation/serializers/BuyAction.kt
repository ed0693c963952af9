/*
 * Describes a purchase action that carries a link, an amount with its currency and a buy state. It
 * is serialized under the name "buy" by BuyActionSerializer rather than by a generated serializer.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageActionBuyState
import zendesk.lorlavex.android.model.MessageActionType

@Serializable(with = BuyActionSerializer::class)
@SerialName(value = "buy")
internal data class BuyAction(
    val id: String,
    val metadata: Map<String, @Contextual Any>? = emptyMap(),
    val text: String,
    val uri: String,
    val amount: Long,
    val currency: String,
    val state: MessageActionBuyState
) : MessageAction(MessageActionType.BUY) {
    /**
     * The label is the id, not the shown text.
     */
    override fun getLabel(): String = id

    override fun toString(): String =
        "Buy(id=$id, metadata=$metadata, text=$text, uri=$uri, amount=$amount, currency=$currency, state=$state)"
}

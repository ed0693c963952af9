/*
 * Turns a BuyAction into an ordered structure of eight indexed elements and back. The element
 * serializers are held in fields so that serialize, deserialize and childSerializers all use the
 * same ones. serialize hands element 0 to MessageAction, then writes its own elements in ascending
 * index order. deserialize accepts elements in whatever order the decoder reports them and records
 * each one in a bit mask. It builds the BuyAction only after the mask shows that every required
 * element arrived.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import zendesk.lorlavex.android.model.MessageActionBuyState
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import serialization.GeneratedSerialDescriptor
import serialization.UnknownFieldException

/**
 * Serializer for BuyAction under the serial name "buy": messageActionType (written by
 * MessageAction) at index 0, then id, metadata, text, uri, amount, currency, state in constructor
 * order. metadata is optional and left out at its default.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object BuyActionSerializer : GeneratedSerializer<BuyAction> {
    /**
     * Element indices are positions in this list. serialize, deserialize, childSerializers and the
     * 0xFB mask all rely on this order, so inserting or reordering an element means updating all
     * four.
     */
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("buy", this, 8).apply {
        addElement("messageActionType", false)
        addElement("id", false)
        addElement("metadata", true)
        addElement("text", false)
        addElement("uri", false)
        addElement("amount", false)
        addElement("currency", false)
        addElement("state", false)
    }

    /**
     * This is a getter, so MessageAction's lazy serializer list is read on each use rather than
     * while this object is being initialized.
     */
    private val typeSerializer: KSerializer<Any?>
        get() = MessageAction.lazySerializers[0].value as KSerializer<Any?>

    /**
     * Map values are resolved through the format's contextual registration for Any, with no
     * fallback given. Encoding or decoding metadata values therefore needs such a serializer in
     * the module.
     */
    private val metadataSerializer: KSerializer<Map<String, Any>?> =
        MapSerializer(String.serializer(), ContextualSerializer(Any::class, null, emptyArray())).nullable
    private val stateSerializer: KSerializer<MessageActionBuyState> = MessageActionBuyState.serializer()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        typeSerializer, String.serializer(), metadataSerializer, String.serializer(),
        String.serializer(), Long.serializer(), String.serializer(), stateSerializer
    )

    override fun serialize(encoder: Encoder, value: BuyAction) {
        val output = encoder.beginStructure(descriptor)
        MessageAction.`write$Self`(value, output, descriptor)
        output.encodeStringElement(descriptor, 1, value.id)
        // This uses map equality, so any empty map counts as the default and is skipped unless the
        // format asks for defaults. A null metadata is unequal to emptyMap and is written as null.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.metadata != emptyMap<String, Any>()) {
            output.encodeSerializableElement(descriptor, 2, metadataSerializer, value.metadata)
        }
        output.encodeStringElement(descriptor, 3, value.text)
        output.encodeStringElement(descriptor, 4, value.uri)
        output.encodeLongElement(descriptor, 5, value.amount)
        output.encodeStringElement(descriptor, 6, value.currency)
        output.encodeSerializableElement(descriptor, 7, stateSerializer, value.state)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BuyAction {
        // Bit n marks element n as read; the required elements make up 0xFB.
        var seen = 0
        var id: String? = null
        var metadata: Map<String, Any>? = emptyMap<String, Any>()
        var text: String? = null
        var uri: String? = null
        var amount: Long? = null
        var currency: String? = null
        var state: MessageActionBuyState? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> input.decodeSerializableElement(descriptor, 0, typeSerializer, null)
                1 -> id = input.decodeStringElement(descriptor, 1)
                2 -> metadata = input.decodeSerializableElement(descriptor, 2, metadataSerializer, metadata)
                3 -> text = input.decodeStringElement(descriptor, 3)
                4 -> uri = input.decodeStringElement(descriptor, 4)
                5 -> amount = input.decodeLongElement(descriptor, 5)
                6 -> currency = input.decodeStringElement(descriptor, 6)
                7 -> state = input.decodeSerializableElement(descriptor, 7, stateSerializer, state)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            // Only indices 0 through 7 reach this shift, because DECODE_DONE breaks out first and
            // unknown indices throw.
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // A missing metadata (bit 2) never fails this check. Example: if id and metadata are both
        // absent, seen is 0xF9. Masked with 0xFB it stays 0xF9, which differs from 0xFB, so the
        // missing-field exception is thrown.
        if (seen and 0xFB != 0xFB) throwMissingFieldException(seen, 0xFB, descriptor)
        // The non-null assertions hold because the mask check proved that each of these locals was
        // assigned.
        return BuyAction(id!!, metadata, text!!, uri!!, amount!!, currency!!, state!!)
    }
}

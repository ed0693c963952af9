/*
 * Reads and writes LinkAction as a structure of seven elements, and their positions in the
 * descriptor set the indexes used by childSerializers, deserialize and serialize alike. Elements
 * with their own types take serializers from LinkAction.childSerializers, which are created lazily
 * on first access; the strings and the boolean use built-in serializers. Decoding records each
 * element it reads in a bit mask, checks the required ones once the structure ends, and passes the
 * mask to a LinkAction constructor. Encoding writes elements 1 to 6 here and leaves the rest to
 * MessageAction's write$Self, which runs first.
 */
package app.conversation.serializers

import serialization.UnknownFieldException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.serializer
import serialization.GeneratedSerialDescriptor
import zendesk.lorlavex.android.model.MessageActionType
import zendesk.lorlavex.android.model.MessageSourceType

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object LinkActionSerializer : GeneratedSerializer<LinkAction> {
    /**
     * Only metadata is optional. The serial name link and these element names appear in the
     * encoded form, and their order gives the index used everywhere below.
     */
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("link", this, 7).apply {
        addElement("messageActionType", false)
        addElement("id", false)
        addElement("metadata", true)
        addElement("text", false)
        addElement("uri", false)
        addElement("default", false)
        addElement("sourceType", false)
    }

    /**
     * The order must follow the descriptor. Slots 0, 2 and 6 come from the lazy array, and the !!
     * throws if an entry there is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
      val childSerializers = LinkAction.childSerializers
      return arrayOf<KSerializer<*>>( childSerializers[0]!!.value as KSerializer<*>, 
      String.serializer(), childSerializers[2]!!.value as KSerializer<*>, 
      String.serializer(), 
      String.serializer(), 
      Boolean.serializer(), childSerializers[6]!!.value as KSerializer<*>)
        
    }

    override fun deserialize(decoder: Decoder): LinkAction {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var messageActionType: MessageActionType?
        var index: Int = 0
        // Bit mask of the elements that were decoded
        var seenFields = 0
        var isDefault = false
        var id: String?
        var metadata: Map<String, Any?>? = null
        var text: String?
        var uri: String?
        var isDecoding = true
         val childSerializers = LinkAction.childSerializers
        
        var sourceType: MessageSourceType? = null
        uri = null
        messageActionType = null
        text = null
        id = null
        // Indexes arrive in whatever order the decoder reports them; an element that appears twice
        // overwrites the earlier value.
        while (isDecoding) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> isDecoding = false
                0 -> {
                    // The current value is passed as the previous value, so a format that merges
                    // repeated elements can build on it.
                    messageActionType = compositeDecoder.decodeSerializableElement(descriptor, 0, childSerializers[0]!!.value as DeserializationStrategy<Any?>, messageActionType) as MessageActionType
                    seenFields = seenFields or 1
                }
                1 -> {
                    id = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    metadata = compositeDecoder.decodeSerializableElement(descriptor, 2, childSerializers[2]!!.value as DeserializationStrategy<Any?>,metadata) as Map<String, Any?>?
                    seenFields = seenFields or 4
                }
                3 -> {
                    text = compositeDecoder.decodeStringElement(descriptor, 3)
                    seenFields = seenFields or 8
                }
                4 -> {
                    uri = compositeDecoder.decodeStringElement(descriptor, 4)
                    seenFields = seenFields or 0x10
                }
                5 -> {
                    isDefault = compositeDecoder.decodeBooleanElement(descriptor, 5)
                    seenFields = seenFields or 0x20
                }
                6 -> {
                    sourceType = compositeDecoder.decodeSerializableElement(descriptor,6, childSerializers[6]!!.value as DeserializationStrategy<Any?>, sourceType) as MessageSourceType
                    seenFields = seenFields or 0x40
                }
                else -> {
                    throw UnknownFieldException(index)
                    return null as LinkAction
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // 0x7B is 1+2+8+0x10+0x20+0x40, which covers every element except metadata (4). For
        // example, a mask of 0x3B lacks sourceType and throws a missing-field error.
        if (seenFields and 0x7B != 0x7B) throwMissingFieldException(seenFields, 0x7B, descriptor)
        return LinkAction(seenFields, messageActionType, id, metadata, text, uri, isDefault, sourceType)
    }

    override fun serialize(encoder: Encoder, value: LinkAction) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // This method never writes element 0 itself, so it relies on this call, which runs before
        // the link's own elements.
        MessageAction.`write$Self`(value, compositeEncoder, descriptor)
      val childSerializers = LinkAction.childSerializers
      val id = value.id
      val metadata = value.metadata
      compositeEncoder.encodeStringElement(descriptor, 1, id)
        // An empty metadata map is skipped unless the encoder is set to encode defaults, which
        // matches its optional flag in the descriptor; a map with any entry is always written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || metadata != emptyMap<String, Any?>()) {
          compositeEncoder.encodeSerializableElement(descriptor, 2, childSerializers[2]!!.value as SerializationStrategy<Any?>, metadata)
        }
      compositeEncoder.encodeStringElement(descriptor, 3, value.text)
      compositeEncoder.encodeStringElement(descriptor, 4, value.uri)
      compositeEncoder.encodeBooleanElement(descriptor, 5, value.isDefault)
      compositeEncoder.encodeSerializableElement(descriptor, 6, childSerializers[6]!!.value as SerializationStrategy<Any?>, value.sourceType)
        compositeEncoder.endStructure(descriptor)
    }

}

/*
 * Turns Conversation into a two-element structure and back through kotlinx.serialization.
 * serialize always writes id. It writes onExit only when onExit differs from
 * ReturnToConversationList or when the format asks for defaults. deserialize accepts the elements
 * in whatever order the input gives them and starts onExit at that default. It records each index
 * it reads in a bitmask, so a missing id is reported once the structure has ended.
 */
package dalsatix

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import serialization.GeneratedSerialDescriptor
import serialization.UnknownFieldException
import zendesk.android.messaging.DalsaTix

/**
 * Serializer for Conversation: id at index 0 (required), onExit at index 1, left out while it is
 * ReturnToConversationList. DalsaTixAction adds no elements of its own.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ConversationSerializer : GeneratedSerializer<Conversation> {
    override val descriptor: SerialDescriptor =
        GeneratedSerialDescriptor("zendesk.android.messaging.DalsaTix.Conversation", this, 2).apply {
            addElement("id", false)
            addElement("onExit", true)
        }

    private val exitSerializer: KSerializer<DalsaTix.ExitAction> = DalsaTix.ExitAction.serializer()

    /**
     * The order matches the element indices: String for id at 0, and the ExitAction serializer for
     * onExit at 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), exitSerializer)

    override fun serialize(encoder: Encoder, value: Conversation) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        // With a format that skips defaults, a Conversation whose onExit is
        // ReturnToConversationList writes only id.
        if (output.shouldEncodeElementDefault(descriptor, 1) ||
            value.onExit != DalsaTix.ExitAction.ReturnToConversationList
        ) {
            output.encodeSerializableElement(descriptor, 1, exitSerializer, value.onExit)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Conversation {
        // Bit 0 marks id, bit 1 onExit; only id is required.
        var seen = 0
        var id: String? = null
        var onExit = DalsaTix.ExitAction.ReturnToConversationList
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> id = input.decodeStringElement(descriptor, 0)
                1 -> onExit = input.decodeSerializableElement(descriptor, 1, exitSerializer, onExit)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            // DECODE_DONE breaks out before this shift. Reading id and then onExit sets seen to 1
            // and then to 3.
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // Input that holds only onExit leaves seen at 2, and 2 and 1 is 0, so the missing id is
        // reported.
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, descriptor)
        return Conversation(id!!, onExit)
    }
}

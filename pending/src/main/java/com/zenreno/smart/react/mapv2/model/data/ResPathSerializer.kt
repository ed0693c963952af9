/*
 * Serializes ResPath as four optional string elements, obstacles, dirtyNew, petPatrol and patrol,
 * at indices 0 to 3. Deserialization loops over the indices the decoder yields, stores each string
 * and sets one presence bit per element. It then passes the mask and the four possibly-null
 * strings to the ResPath constructor. Serialization reads the four properties and emits each one
 * only when it is non-empty or the format asks for defaults. Any index outside 0 to 3 ends
 * decoding with a SerializationException.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ResPathSerializer : GeneratedSerializer<ResPath> {

    /**
     * The order of the addElement calls defines the indices matched in deserialize and serialize,
     * so reordering them changes the mapping.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zenreno.smart.react.mapv2.model.data.ResPath", this, 4
    ).apply {
        addElement("obstacles", true)
        addElement("dirtyNew", true)
        addElement("petPatrol", true)
        addElement("patrol", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One String serializer instance serves all four elements.
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): ResPath {
        val composite = decoder.beginStructure(descriptor)
        // Presence bits are 1 obstacles, 2 dirtyNew, 4 petPatrol and 8 patrol; input with
        // obstacles and patrol gives 1 + 8 = 9.
        var seen = 0
        // Strings left null mark elements missing from the input.
        var obstacles: String? = null
        var dirtyNew: String? = null
        var petPatrol: String? = null
        var patrol: String? = null
        var reading = true
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    obstacles = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    dirtyNew = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    petPatrol = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    patrol = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                else -> {
                    // unknown element index
                    com.horcrux.svg.o000OOo_2.OooO0O0(index)
                    throw SerializationException("Unknown field index $index")
                }
            }
        }
        composite.endStructure(descriptor)
        // The argument order must follow the descriptor: the mask first, then the strings by
        // index.
        return ResPath(seen, obstacles, dirtyNew, petPatrol, patrol)
    }

    override fun serialize(encoder: Encoder, value: ResPath) {
        val patrol = value.patrol
        val petPatrol = value.petPatrol
        val dirtyNew = value.dirtyNew
        val obstacles = value.obstacles
        val composite = encoder.beginStructure(descriptor)
        // A string equal to "" is omitted unless defaults are encoded, so a ResPath whose four
        // strings all equal "" serializes to an empty structure.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || obstacles != "") {
            composite.encodeStringElement(descriptor, 0, obstacles)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || dirtyNew != "") {
            composite.encodeStringElement(descriptor, 1, dirtyNew)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || petPatrol != "") {
            composite.encodeStringElement(descriptor, 2, petPatrol)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || patrol != "") {
            composite.encodeStringElement(descriptor, 3, patrol)
        }
        composite.endStructure(descriptor)
    }

}

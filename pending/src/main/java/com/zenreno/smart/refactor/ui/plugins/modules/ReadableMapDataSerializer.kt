/*
 * Converts ReadableMapData to and from a structure holding one string element, "data", as a
 * plugin-generated serializer would. Both directions open a structure on the descriptor, handle
 * element 0 and close it.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ReadableMapDataSerializer: GeneratedSerializer<ReadableMapData> {
    /**
     * Element 0 is named "data" and is marked not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zenreno.smart.refactor.ui.plugins.modules.ReadableMapData",this, 1).apply {
            addElement("data", false)
        }

     override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor indices, so index 0 uses the String serializer.
        return arrayOf<KSerializer<*>>(String.serializer())
    }

     override fun deserialize(decoder: Decoder): ReadableMapData {
        val decode: CompositeDecoder = decoder.beginStructure(descriptor)
        var data: String? = null
        var seen = 0
        run loop@{
            // Formats may send elements in any order or repeat them, and a repeated index 0 keeps
            // the last string.
            while (true){
               val index= decode.decodeElementIndex(descriptor)
                when(index){
                    0-> {
                        data = decode.decodeStringElement(descriptor,0)
                        // seen stays 0 if the input has no "data", and data is then passed on as
                        // null.
                        seen = 1
                    }
                    CompositeDecoder.DECODE_DONE -> {
                        return@loop
                    }
                    else -> throw (UnknownFieldException(index))
                }
            }
        }
        // The structure is closed only after DECODE_DONE, because an unknown index throws before
        // this line.
        decode.endStructure(descriptor)
        return ReadableMapData(seen, data)
    }

     override fun serialize(encoder: Encoder, value: ReadableMapData) {
        val encode: CompositeEncoder = encoder.beginStructure(descriptor)
        // The single element is always written at index 0.
        encode.encodeStringElement(descriptor,0,value.data)
        encode.endStructure(descriptor)
    }


}

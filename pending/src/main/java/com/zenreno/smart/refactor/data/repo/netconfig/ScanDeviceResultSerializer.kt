/*
 * Hand-written kotlinx.serialization serializer for ScanDeviceResult. It exposes a structure of
 * three optional elements: "type" as an Int, and "name" and "RSSI" as Strings. The descriptor
 * built in init fixes element indexes 0 to 2, and childSerializers, deserialize and serialize must
 * all keep that same order. Decoding accepts the elements in any order and passes the constructor
 * a bit mask of the ones it saw. Encoding leaves out any value equal to 0 or the empty string
 * unless the format asks for defaults.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.GeneratedSerialDescriptor
import serializers.IntSerializer
import serializers.SerializationHelper
import serializers.StringSerializer

@OptIn(InternalSerializationApi::class)
object ScanDeviceResultSerializer : GeneratedSerializer<ScanDeviceResult> {
    override val descriptor: SerialDescriptor

    init {
        // The element count of 3 must match the number of addElement calls below, and the serial
        // name is the type name the format sees.
        val serialDesc = GeneratedSerialDescriptor(
            "com.zenreno.smart.refactor.data.repo.netconfig.RRConfigNetworkModule.ScanDeviceResult",
            this,
            3
        )
        // Passing true marks each element optional, so formats accept input where the key is left
        // out.
        serialDesc.addElement("type", true)
        serialDesc.addElement("name", true)
        serialDesc.addElement("RSSI", true)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer,
            StringSerializer,
            StringSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): ScanDeviceResult {
        // Bit n is set when element n was read; for example, input holding only "name" and "RSSI"
        // gives 0b110 (6) and leaves local0 at 0.
        var bitMask0 = 0
        var local0 = 0
        var local1: String? = null
        var local2: String? = null
        var input = decoder
        var output = input.beginStructure(descriptor)
        loop@ while (true) {
            // 循环读取字段
            when (val index = output.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    local0 = output.decodeIntElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }

                1 -> {
                    local1 = output.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b10
                }

                2 -> {
                    local2 = output.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0b100
                }

                else -> throw UnknownFieldException(index) // 未知字段
            }
        }
        // 结束读取
        output.endStructure(descriptor)
        // The mask is passed along with the three values; a string element that never arrived is
        // still null at this point.
        return ScanDeviceResult(bitMask0, local0, local1, local2)
    }

    override fun serialize(encoder: Encoder, value: ScanDeviceResult) {
        val output = encoder.beginStructure(descriptor)
        // 字段为默认值时按需省略
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.type != 0) {
            output.encodeIntElement(descriptor, 0, value.type)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != "") {
            output.encodeStringElement(descriptor, 1, value.name)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.rssi != "") {
            output.encodeStringElement(descriptor, 2, value.rssi)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return SerializationHelper.EMPTY_SERIALIZER_ARRAY // 无泛型处理
    }
}

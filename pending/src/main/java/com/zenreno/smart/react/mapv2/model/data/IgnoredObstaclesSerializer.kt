/*
 * Encodes and decodes IgnoredObstacles as a two-element structure: "num" at index 0 and
 * "obstacles" at index 1. The descriptor built in init fixes these names and indexes. serialize,
 * deserialize and childSerializers all depend on that order. The list serializer always comes from
 * slot 1 of IgnoredObstacles.lazySerializers.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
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
public object IgnoredObstaclesSerializer : GeneratedSerializer<IgnoredObstacles> {
  override val descriptor: SerialDescriptor

  @Suppress("UNCHECKED_CAST")
  public override fun serialize(encoder: Encoder, `value`: IgnoredObstacles) {
    val oriObstacles: List<*> = `value`.oriObstacles
    val num: Double = `value`.num
    val serialDesc: SerialDescriptor = descriptor
    val output: CompositeEncoder = encoder.beginStructure(serialDesc)
    val tmpSerialDesc = IgnoredObstacles.lazySerializers
    // Default values are written only when the format asks for them
    if (output.shouldEncodeElementDefault(serialDesc, 0) || num.compareTo(0.0) != 0) output.encodeDoubleElement(serialDesc, 0, num)
    // The check uses structural list equality, so any empty list counts as the default and is
    // skipped.
    if (output.shouldEncodeElementDefault(serialDesc, 1) || oriObstacles != emptyList<Any?>()) {
      output.encodeSerializableElement(serialDesc, 1, tmpSerialDesc[1]!!.value as SerializationStrategy<List<*>>, oriObstacles)
    }
    output.endStructure(serialDesc)
  }

  /**
   * The order must match the descriptor indexes: Double for "num", then the lazily resolved list
   * serializer.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(Double.serializer(), IgnoredObstacles.lazySerializers[1]!!.value)

  @Suppress("UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): IgnoredObstacles {
    val serialDesc: SerialDescriptor = descriptor
    val input: CompositeDecoder = decoder.beginStructure(serialDesc)
    val tmpSerialDesc = IgnoredObstacles.lazySerializers
    var notDone: Boolean = true
    var idx: Int
    // Bit 1 marks that "num" was read and bit 2 that "obstacles" was read. For example, input with
    // only "obstacles" gives a mask of 2, and local0 keeps 0.0.
    var bitMask0: Int = 0
    var local0: Double = 0.0
    // Passed back as the previous value, so a repeated "obstacles" key is decoded against what was
    // already read.
    var local1: List<*>? = null
    while (notDone) {
      idx = input.decodeElementIndex(serialDesc)
      when (idx) {
        -1 -> notDone = false
        0 -> {
          local0 = input.decodeDoubleElement(serialDesc, 0)
          bitMask0 = bitMask0 or 1
        }
        1 -> {
          local1 = input.decodeSerializableElement(serialDesc, 1, tmpSerialDesc[1]!!.value as DeserializationStrategy<List<*>?>, local1)
          bitMask0 = bitMask0 or 2
        }
        else -> throw UnknownFieldException(idx)
      }
    }
    input.endStructure(serialDesc)
    // If "obstacles" never appeared, local1 is still null, and the mask tells the constructor
    // which fields arrived.
    return IgnoredObstacles(local0, bitMask0, local1)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  init {
    val serialDesc: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.IgnoredObstacles", IgnoredObstaclesSerializer, 2)
    // The second argument marks each element optional, so a missing key does not fail decoding.
    serialDesc.addElement("num", true)
    // The serial name differs from the property oriObstacles.
    serialDesc.addElement("obstacles", true)
    descriptor = serialDesc
  }
}

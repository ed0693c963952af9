/*
 * Converts MessageListResponseDto values to and from kotlinx.serialization encoders and decoders
 * as a three-element structure: a messages list at index 0 and the nullable booleans hasPrevious
 * and hasNext at indices 1 and 2. The list serializer comes from slot 0 of the DTO's
 * childSerializersLazy array. childSerializers, deserialize and serialize each read that slot, so
 * all three treat messages the same way. A static initializer builds the shared instance and
 * descriptor. deserialize accepts the fields in any order, and serialize writes them in index
 * order.
 */
package lorlavex.rest.model;

import com.horcrux.svg.o000OOo_2;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import serializers.BooleanSerializer;
import serializers.GeneratedSerialDescriptor;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;

public final class MessageListResponseDtoSerializer implements GeneratedSerializer {
   public static final MessageListResponseDtoSerializer INSTANCE;
   @NotNull
   private static final SerialDescriptor descriptor;

   static {
      MessageListResponseDtoSerializer serializer = new MessageListResponseDtoSerializer();
      INSTANCE = serializer;
      // The count 3 matches the three addElement calls, whose order sets the indices 0, 1 and 2
      // used by every method below.
      GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.MessageListResponseDto", serializer, 3);
      generatedDescriptor.addElement("messages", false);
      generatedDescriptor.addElement("hasPrevious", false);
      generatedDescriptor.addElement("hasNext", false);
      descriptor = (SerialDescriptor)generatedDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] lazySerializers = MessageListResponseDto.childSerializersLazy;
      // Slot 0 of the lazy array resolves the list serializer through getValue; the two boolean
      // serializers go through Logger2.nullable, in line with the nullable element calls used for
      // indices 1 and 2.
      KSerializer[] serializers = new KSerializer[]{((KSerializer)lazySerializers[0].getValue()), Logger2.nullable((KSerializer)BooleanSerializer.INSTANCE), Logger2.nullable((KSerializer)BooleanSerializer.INSTANCE)};
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      Lazy[] lazySerializers = MessageListResponseDto.childSerializersLazy;
      boolean decoding = true;
      // bit n is set once element n has been read
      int seenElements = 0;
      // Each field starts as null, so a field missing from the input reaches the constructor as
      // null with its bit clear in seenElements.
      List messages = null;
      Boolean hasPrevious = null;
      Boolean hasNext = null;

      while(decoding) {
         int index = compositeDecoder.decodeElementIndex(serialDescriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     // An index outside 0 to 2 is passed to this call, and deserialize then
                     // returns null, skipping endStructure.
                     o000OOo_2.OooO0O0(index);
                     return null;
                  } else {
                     hasNext = (Boolean)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, (DeserializationStrategy)BooleanSerializer.INSTANCE, hasNext);
                     seenElements |= 4;
                  }
               } else {
                  hasPrevious = (Boolean)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, (DeserializationStrategy)BooleanSerializer.INSTANCE, hasPrevious);
                  seenElements |= 2;
               }
            } else {
               // messages is read with the lazily resolved list serializer, and the list read so
               // far is passed as the previous value.
               messages = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)lazySerializers[0].getValue(), messages);
               seenElements |= 1;
            }
         } else {
            decoding = false;
         }
      }

      compositeDecoder.endStructure(serialDescriptor);
      // Example: input with messages and hasNext but no hasPrevious leaves seenElements at 1 | 4 =
      // 5 and hasPrevious null.
      return new MessageListResponseDto(seenElements, messages, hasPrevious, hasNext);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      MessageListResponseDto response = (MessageListResponseDto)value;
      // getClass throws NullPointerException on a null value before the structure is begun.
      response.getClass();
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (SerializationStrategy)MessageListResponseDto.childSerializersLazy[0].getValue(), response.messages);
      // Both flags are written through the nullable path, so a null flag is still handed to the
      // encoder at its index.
      compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, (SerializationStrategy)BooleanSerializer.INSTANCE, response.hasPrevious);
      compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, (SerializationStrategy)BooleanSerializer.INSTANCE, response.hasNext);
      compositeEncoder.endStructure(serialDescriptor);
   }
}

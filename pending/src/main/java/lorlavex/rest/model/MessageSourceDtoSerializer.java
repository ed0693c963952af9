/*
 * Converts MessageSourceDto values to and from kotlinx.serialization encoders and decoders as
 * three strings: a nullable id at index 0, a non-null type at index 1 and a nullable sessionId at
 * index 2. A static initializer creates the shared instance and the descriptor that every method
 * reads. deserialize accepts the fields in any input order and records in a bit mask which ones
 * appeared. serialize writes all three in index order and uses the nullable element path only for
 * id and sessionId.
 */
package lorlavex.rest.model;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import serializers.GeneratedSerialDescriptor;
import serializers.StringSerializer;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;

public final class MessageSourceDtoSerializer implements GeneratedSerializer {
   public static final MessageSourceDtoSerializer INSTANCE;
   @NotNull
   private static final SerialDescriptor descriptor;

   static {
      MessageSourceDtoSerializer serializer = new MessageSourceDtoSerializer();
      INSTANCE = serializer;
      // The count 3 must match the addElement calls, whose order fixes index 0 for id, 1 for type
      // and 2 for sessionId.
      GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.MessageSourceDto", serializer, 3);
      generatedDescriptor.addElement("id", false);
      generatedDescriptor.addElement("type", false);
      generatedDescriptor.addElement("sessionId", false);
      descriptor = (SerialDescriptor)generatedDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Only the first and third entries go through Logger2.nullable, which matches type being
      // read and written as a plain string element.
      KSerializer[] serializers = new KSerializer[]{Logger2.nullable((KSerializer)stringSerializer), (KSerializer)stringSerializer, Logger2.nullable((KSerializer)stringSerializer)};
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      boolean decoding = true;
      // bit n is set once element n has been read
      int seenElements = 0;
      String id = null;
      String type = null;
      String sessionId = null;

      while(decoding) {
         // A result of -1 signals that the decoder has no more elements and ends the loop.
         int index = compositeDecoder.decodeElementIndex(serialDescriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     // An unknown index is passed to this call, and the method then returns null
                     // without calling endStructure.
                     o000OOo_2.OooO0O0(index);
                     return null;
                  } else {
                     sessionId = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, (DeserializationStrategy)StringSerializer.INSTANCE, sessionId);
                     seenElements |= 4;
                  }
               } else {
                  // Unlike the other two fields, type is read with decodeStringElement rather than
                  // through the nullable path.
                  type = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                  seenElements |= 2;
               }
            } else {
               // The id read so far is passed as the previous value, the same pattern used for
               // sessionId.
               id = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, (DeserializationStrategy)StringSerializer.INSTANCE, id);
               seenElements |= 1;
            }
         } else {
            decoding = false;
         }
      }

      compositeDecoder.endStructure(serialDescriptor);
      // Example: input holding only type and sessionId gives seenElements 2 | 4 = 6 and leaves id
      // null.
      return new MessageSourceDto(seenElements, id, type, sessionId);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      MessageSourceDto source = (MessageSourceDto)value;
      // getClass throws NullPointerException for a null value before the structure is begun.
      source.getClass();
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      // A single StringSerializer instance serves both nullable fields written below.
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, (SerializationStrategy)stringSerializer, source.id);
      compositeEncoder.encodeStringElement(serialDescriptor, 1, source.type);
      compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, (SerializationStrategy)stringSerializer, source.sessionId);
      compositeEncoder.endStructure(serialDescriptor);
   }
}

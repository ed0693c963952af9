/*
 * Converts MessageFieldOptionDto values to and from kotlinx.serialization encoders and decoders as
 * a structure of two required strings: name at index 0 and label at index 1. A static initializer
 * builds the one shared instance and the descriptor that every method reads. deserialize accepts
 * the elements in whatever order the input gives them, and serialize writes both in index order.
 */
package lorlavex.rest.model;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import serializers.GeneratedSerialDescriptor;
import serializers.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageFieldOptionDtoSerializer implements GeneratedSerializer {
   public static final MessageFieldOptionDtoSerializer INSTANCE;
   @NotNull
   private static final SerialDescriptor descriptor;

   static {
      MessageFieldOptionDtoSerializer serializer = new MessageFieldOptionDtoSerializer();
      INSTANCE = serializer;
      // The serializer is handed to its own descriptor, and the count 2 must match the number of
      // addElement calls below, whose order fixes the indices used in deserialize and serialize.
      GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.MessageFieldOptionDto", serializer, 2);
      generatedDescriptor.addElement("name", false);
      generatedDescriptor.addElement("label", false);
      descriptor = (SerialDescriptor)generatedDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // One string serializer per element, in index order; neither is wrapped as nullable, in line
      // with the decodeStringElement and encodeStringElement calls.
      KSerializer[] serializers = new KSerializer[]{(KSerializer)StringSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE};
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      String label = null;
      boolean decoding = true;
      // bit n is set once element n has been read
      int seenElements = 0;
      String name = null;

      while(decoding) {
         // A result of -1 means the decoder has no more elements, which ends the loop.
         int index = compositeDecoder.decodeElementIndex(serialDescriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  // Any index other than 0 or 1 is passed to this call, and deserialize then
                  // returns null without calling endStructure.
                  o000OOo_2.OooO0O0(index);
                  return null;
               } else {
                  label = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                  seenElements |= 2;
               }
            } else {
               name = compositeDecoder.decodeStringElement(serialDescriptor, 0);
               seenElements |= 1;
            }
         } else {
            decoding = false;
         }
      }

      compositeDecoder.endStructure(serialDescriptor);
      // Fields absent from the input stay null, and the mask records which ones were read: input
      // with only name gives 1, and input with both gives 3.
      return new MessageFieldOptionDto(seenElements, name, label);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      MessageFieldOptionDto option = (MessageFieldOptionDto)value;
      // Calling getClass throws NullPointerException on a null value before anything is written.
      option.getClass();
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      compositeEncoder.encodeStringElement(serialDescriptor, 0, option.name);
      compositeEncoder.encodeStringElement(serialDescriptor, 1, option.label);
      compositeEncoder.endStructure(serialDescriptor);
   }
}

/*
 * Converts a Date2 to and from a kotlinx.serialization structure with a single optional double
 * element named data. Deserialize collects the element, tracks whether it appeared, and hands both
 * to the Date2 constructor. Serialize writes the element only when it differs from 0.0 or the
 * format asks for defaults. Both directions share the descriptor built in the static block.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.DoubleSerializer;
import com.zenreno.smart.react.mapv2.model.data.SerializerSupport.GeneratedSerialDescriptor;
import com.zenreno.smart.react.mapv2.model.data.SerializerSupport.SerializationHelper;

public final class DateSerializer implements GeneratedSerializer {
   @NotNull
   private static final SerialDescriptor descriptor;
   @NotNull
   public static final DateSerializer INSTANCE = new DateSerializer();

   @Override
   @NotNull
   public Object deserialize(@NotNull Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(descriptor);
      int reading = 1;
      int seenFields = 0;
      double data = 0.0D;

      // The loop runs until decodeElementIndex returns -1, which kotlinx.serialization uses to
      // mark the end of the structure. Index 0 is the only known element, so any other index
      // throws.
      while(reading != 0) {
         int index = input.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               throw new UnknownFieldException(index);
            }

            data = input.decodeDoubleElement(descriptor, 0);
            // seenFields is passed to Date2 along with the value, and it stays 0 when the input
            // had no data element.
            seenFields = 1;
         } else {
            reading = 0;
         }
      }

      input.endStructure(descriptor);
      return new Date2(data, seenFields);
   }

   @Override
   public void serialize(@NotNull Encoder encoder, Object value) {
      Date2 date = (Date2)value;
      double data = date.data;
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      // Double.compare treats -0.0 and NaN as different from 0.0, so those are written, while a
      // plain 0.0 is dropped unless defaults are requested.
      if (output.shouldEncodeElementDefault(desc, 0) || Double.compare(data, 0.0D) != 0) {
         output.encodeDoubleElement(desc, 0, data);
      }

      output.endStructure(desc);
   }

   @Override
   @NotNull
   public KSerializer[] typeParametersSerializers() {
      return SerializationHelper.EMPTY_SERIALIZERS;
   }

   @Override
   @NotNull
   public KSerializer[] childSerializers() {
      return new KSerializer[]{DoubleSerializer.INSTANCE};
   }

   @Override
   @NotNull
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      // Static initializers run in textual order, so INSTANCE is already assigned when it is
      // passed here. Moving this block above that field would pass null.
      GeneratedSerialDescriptor serialDescriptor = new GeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.Date", INSTANCE, 1);
      // The true flag marks data as optional, which is what lets deserialize accept input without
      // it.
      serialDescriptor.addElement("data", true);
      descriptor = serialDescriptor;
   }
}

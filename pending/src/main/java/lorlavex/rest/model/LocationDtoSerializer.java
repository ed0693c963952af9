/*
 * Turns LocationDto into a structure of two nullable strings and back, with element 0 named name
 * and element 1 named address. The static block creates the single instance and the shared
 * descriptor. Decoding walks the element indexes, records each one it sees in a bit mask and hands
 * that mask to the LocationDto constructor. Encoding writes both fields in index order, even when
 * they are null.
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

import logging.Logger2;

import serialization.GeneratedSerialDescriptor;
import serialization.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class LocationDtoSerializer
      implements GeneratedSerializer {
   public static final LocationDtoSerializer INSTANCE;
   @NotNull
   private static final SerialDescriptor descriptor;

   @Override
   @NotNull
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // The nullable wrappers match the nullable element calls in deserialize and serialize, since
      // either field may hold null.
      return new KSerializer[] {Logger2.nullable(
            stringSerializer), Logger2.nullable(
            stringSerializer)};
   }

   @Override
   public final Object deserialize(@NotNull Decoder decoder) {
      SerialDescriptor descriptor = LocationDtoSerializer.descriptor;
      CompositeDecoder decoder2 = decoder.beginStructure(descriptor);
      String name = null;
      boolean loop = true;
      // bit mask of the fields read so far
      int bits0 = 0;
      String address = null;

      while(loop) {
         int index = decoder2.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            loop = false;
            break;
         case 0:
            // The current value goes in as the previous value for the element. A null in the input
            // yields a null name, yet the bit is still set.
            name = (String)decoder2.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, name);
            bits0 |= 1;
            break;
         case 1:
            address = (String)decoder2.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, address);
            bits0 |= 1 << 1;
            break;
         default:
            // Any index other than -1, 0 or 1 goes to this call, and no object is returned.
            o000OOo_2.OooO0O0(index);
            return null;
         }
      }

      decoder2.endStructure(descriptor);
      // The mask comes first here, unlike CoordinatesDto, where it is the last argument.
      return new LocationDto(bits0, name, address);
   }

   @Override
   public final void serialize(@NotNull Encoder encoder, @NotNull Object obj) {
      LocationDto location = (LocationDto)obj;
      // Calling getClass makes a null argument fail before any output is begun.
      location.getClass();
      SerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      output.encodeNullableSerializableElement(desc, 0, stringSerializer, location.name);
      output.encodeNullableSerializableElement(desc, 1, stringSerializer, location.address);
      output.endStructure(desc);
   }

   @Override
   @NotNull
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      LocationDtoSerializer instance = new LocationDtoSerializer();
      INSTANCE = instance;
      GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.LocationDto", instance, 2);
      generatedDescriptor.addElement("name", false);
      generatedDescriptor.addElement("address", false);
      descriptor = generatedDescriptor;
   }
}

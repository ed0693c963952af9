/*
 * Converts a Location2 to and from a kotlinx.serialization structure with three optional float
 * elements, angle, x and y, at indexes 0, 1 and 2. Deserialize accepts the elements in any order
 * and sets one bit of seenFields for each one found. The Location2 constructor then replaces the
 * unseen ones with -1. Serialize mirrors this by dropping any component equal to -1, so omitted
 * values read back as -1.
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

import kotlinx.serialization.internal.FloatSerializer;
import com.zenreno.smart.react.mapv2.model.data.SerializerSupport.GeneratedSerialDescriptor;
import com.zenreno.smart.react.mapv2.model.data.SerializerSupport.SerializationHelper;

public final class LocationSerializer implements GeneratedSerializer {
   @NotNull
   private static final SerialDescriptor descriptor;
   @NotNull
   public static final LocationSerializer INSTANCE = new LocationSerializer();

   @Override
   @NotNull
   public Object deserialize(@NotNull Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(descriptor);
      boolean ok = true;
      int seenFields = 0;
      float angle = 0.0F;
      float x = 0.0F;
      float y = 0.0F;

      // A return of -1 from decodeElementIndex ends the loop, and any index outside 0..2 throws
      // UnknownFieldException.
      while(ok) {
         int index = input.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw new UnknownFieldException(index);
                  }

                  // Bits 1, 2 and 4 flag angle, x and y. Input holding only x = 3.0 gives the mask
                  // 2 and so Location2(-1, 3.0, -1).
                  y = input.decodeFloatElement(descriptor, 2);
                  seenFields |= 4;
               } else {
                  x = input.decodeFloatElement(descriptor, 1);
                  seenFields |= 2;
               }
            } else {
               angle = input.decodeFloatElement(descriptor, 0);
               seenFields |= 1;
            }
         } else {
            ok = false;
         }
      }

      input.endStructure(descriptor);
      return new Location2(angle, x, y, seenFields);
   }

   @Override
   public void serialize(@NotNull Encoder encoder, Object value) {
      Location2 location = (Location2)value;
      float y = location.y;
      float x = location.x;
      float angle = location.angle;
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      // A component equal to -1 is skipped unless the encoder asks for defaults. Float.compare
      // still lets NaN through, and Location2(-1, 5, -1) emits only x.
      if (output.shouldEncodeElementDefault(desc, 0) || Float.compare(angle, -1.0F) != 0) {
         output.encodeFloatElement(desc, 0, angle);
      }

      if (output.shouldEncodeElementDefault(desc, 1) || Float.compare(x, -1.0F) != 0) {
         output.encodeFloatElement(desc, 1, x);
      }

      if (output.shouldEncodeElementDefault(desc, 2) || Float.compare(y, -1.0F) != 0) {
         output.encodeFloatElement(desc, 2, y);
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
      // The order must match the descriptor element indexes 0, 1 and 2.
      return new KSerializer[]{FloatSerializer.INSTANCE, FloatSerializer.INSTANCE, FloatSerializer.INSTANCE};
   }

   @Override
   @NotNull
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      // This block sits after INSTANCE, so that field is already assigned when passed here. Each
      // true flag marks its element optional, which is what lets deserialize accept input that
      // lacks it.
      GeneratedSerialDescriptor serialDescriptor = new GeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.Location", INSTANCE, 3);
      serialDescriptor.addElement("angle", true);
      serialDescriptor.addElement("x", true);
      serialDescriptor.addElement("y", true);
      descriptor = serialDescriptor;
   }
}

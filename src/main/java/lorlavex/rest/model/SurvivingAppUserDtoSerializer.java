/*
 * Converts AppUser2 to and from a two-string structure whose elements are named _id at index 0 and
 * userId at index 1, read and written as plain strings. The descriptor from the static initializer
 * is shared by every method. Decoding accepts the elements in any order, marks each one seen in a
 * bit mask and builds AppUser2 from the mask and both strings. Encoding always writes id first,
 * then userId.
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

import kotlinx.serialization.internal.StringSerializer;
import serialization.GeneratedSerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class SurvivingAppUserDtoSerializer implements GeneratedSerializer {
   /**
    * Assigned before the static block, which passes it to the descriptor builder.
    */
   public static final SurvivingAppUserDtoSerializer INSTANCE = new SurvivingAppUserDtoSerializer();
   @NotNull
   private static final SerialDescriptor descriptor;

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // One StringSerializer per element, in index order, matching the decodeStringElement and
      // encodeStringElement calls.
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      // Stays null if its element never arrives, and the constructor is still called with it.
      String id = null;
      boolean reading = true;
      // Bit mask of the properties that were present in the input.
      int seenFields = 0;
      String userId = null;

      // The loop ends at -1. _id alone sets seenFields to 1, userId alone sets it to 2, and both
      // set it to 3.
      while(reading) {
         int index = input.decodeElementIndex(desc);
         if (index == -1) {
            reading = false;
         } else if (index == 0) {
            id = input.decodeStringElement(desc, 0);
            seenFields |= 1;
         } else if (index == 1) {
            userId = input.decodeStringElement(desc, 1);
            seenFields |= 2;
         } else {
            // Any other index goes to o000OOo_2.unknownField, and null is returned without calling
            // endStructure.
            o000OOo_2.unknownField(index);
            return null;
         }
      }

      input.endStructure(desc);
      return new AppUser2(seenFields, id, userId);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The cast is unchecked, so a value of another type throws ClassCastException.
      AppUser2 user = (AppUser2)value;
      SerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      // The id field is written under the element named _id, so its serialized name differs from
      // the Java field name.
      output.encodeStringElement(desc, 0, user.id);
      output.encodeStringElement(desc, 1, user.userId);
      output.endStructure(desc);
   }

   static {
      // The element names set here are the serialized keys; index 0 is _id, which deserialize
      // stores in id.
      GeneratedSerialDescriptor descriptorBuilder = new GeneratedSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.SurvivingAppUserDTO", INSTANCE, 2);
      descriptorBuilder.addElement("_id", false);
      descriptorBuilder.addElement("userId", false);
      descriptor = (SerialDescriptor)descriptorBuilder;
   }
}

/*
 * Converts TypingSettingsDto to and from a structure with one boolean element, enabled, at index
 * 0. The static initializer builds the descriptor that all methods share. Decoding reads enabled
 * if it is present, keeps false otherwise, and passes a presence flag with the value to the
 * constructor. Encoding always writes the one boolean.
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

import kotlinx.serialization.internal.BooleanSerializer;
import serialization.GeneratedSerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class TypingSettingsDtoSerializer implements GeneratedSerializer {
   public static final TypingSettingsDtoSerializer INSTANCE = new TypingSettingsDtoSerializer();
   @NotNull
   private static final SerialDescriptor descriptor;

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // A single BooleanSerializer for the lone element.
      return new KSerializer[]{BooleanSerializer.INSTANCE};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      boolean reading = true;
      // Bit mask of the properties that were present in the input.
      int seenFields = 0;
      // Defaults to false when the element is absent, and seenFields then stays 0.
      boolean enabled = false;

      while(reading) {
         int index = input.decodeElementIndex(desc);
         if (index == -1) {
            reading = false;
         } else if (index == 0) {
            enabled = input.decodeBooleanElement(desc, 0);
            // Assigning 1 instead of or-ing gives the same mask because only bit 0 exists. A
            // repeated key keeps the mask at 1, and the last value read wins.
            seenFields = 1;
         } else {
            // Indices other than 0 go to o000OOo_2.unknownField, and null is returned without
            // calling endStructure.
            o000OOo_2.unknownField(index);
            return null;
         }
      }

      input.endStructure(desc);
      return new TypingSettingsDto(seenFields, enabled);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The cast is unchecked, so a value of another type throws ClassCastException.
      TypingSettingsDto settings = (TypingSettingsDto)value;
      SerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      output.encodeBooleanElement(desc, 0, settings.enabled);
      output.endStructure(desc);
   }

   static {
      // Declares one element named enabled, matching index 0 above.
      GeneratedSerialDescriptor descriptorBuilder = new GeneratedSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.TypingSettingsDto", INSTANCE, 1);
      descriptorBuilder.addElement("enabled", false);
      descriptor = (SerialDescriptor)descriptorBuilder;
   }
}

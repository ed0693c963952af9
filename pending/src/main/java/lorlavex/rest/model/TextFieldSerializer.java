/*
 * Reads and writes TextFieldDto as five string elements: sendFieldResponseType, _id, name, label
 * and text. The first four share names and indices with SelectFieldSerializer, and only element 4
 * differs. The static descriptor fixes indices 0 to 4, which are used by deserialize's switch and
 * by serialize's write order. The decoded presence mask is handed to the TextFieldDto constructor
 * as its first argument.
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

import org.jetbrains.annotations.NotNull;

import serialization.GeneratedSerialDescriptor;
import serialization.StringSerializer;

public final class TextFieldSerializer implements GeneratedSerializer {
   public static final TextFieldSerializer INSTANCE;
   @NotNull
   private static final SerialDescriptor descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      // Five string serializers, one for each element index from 0 to 4.
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder c = decoder.OooO0O0(descriptor);
      // bit mask of the elements that were read
      int __mask$iv = 0;
      String responseType = null;
      String _id = null;
      String name = null;
      String label = null;
      String text = null;
      int decoding = 1;
      while (decoding != 0) {
         // Indices arrive in input order. Each case stores a string and sets bit 1 << index, and
         // -1 leaves the loop.
         int index = c.OooOOO0(descriptor);
         switch (index) {
         case -1:
            decoding = 0;
            break;
         case 0:
            responseType = c.OooOO0O(descriptor, 0);
            __mask$iv |= 1;
            break;
         case 1:
            _id = c.OooOO0O(descriptor, 1);
            __mask$iv |= 2;
            break;
         case 2:
            name = c.OooOO0O(descriptor, 2);
            __mask$iv |= 4;
            break;
         case 3:
            label = c.OooOO0O(descriptor, 3);
            __mask$iv |= 8;
            break;
         case 4:
            text = c.OooOO0O(descriptor, 4);
            __mask$iv |= 16;
            break;
         default:
            // Any other index goes to o000OOo_2.OooO0O0, and if that call returns, deserialize
            // returns null.
            o000OOo_2.OooO0O0(index);
            return null;
         }
      }

      c.OooO0OO(descriptor);
      // A full read gives mask 31. Input lacking label and text gives 1 | 2 | 4 = 7, and those two
      // arguments stay null.
      return new TextFieldDto(__mask$iv, responseType, _id, name, label, text);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      TextFieldDto obj = (TextFieldDto)value;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder output = encoder.OooO0O0(descriptor);
      output.OooOo(descriptor, 0, obj.responseType);
      // The id field is written under the _id element name, the same key deserialize reads at
      // index 1.
      output.OooOo(descriptor, 1, obj.id);
      output.OooOo(descriptor, 2, obj.name);
      output.OooOo(descriptor, 3, obj.label);
      output.OooOo(descriptor, 4, obj.text);
      output.OooO0OO(descriptor);
   }

   static {
      // The instance must exist before the descriptor, which takes it and the element count 5.
      TextFieldSerializer instance = new TextFieldSerializer();
      INSTANCE = instance;
      GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("text", instance, 5);
      generatedDescriptor.addElement("sendFieldResponseType", false);
      generatedDescriptor.addElement("_id", false);
      generatedDescriptor.addElement("name", false);
      generatedDescriptor.addElement("label", false);
      generatedDescriptor.addElement("text", false);
      descriptor = generatedDescriptor;
   }
}

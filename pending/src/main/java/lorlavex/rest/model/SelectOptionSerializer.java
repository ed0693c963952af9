/*
 * Reads and writes SendFieldSelectDto as two string elements, name and label. The descriptor built
 * in the static block fixes name at index 0 and label at index 1, and both deserialize and
 * serialize dispatch on those indices. Decoding tracks which elements were seen in a mask passed
 * to the SendFieldSelectDto constructor.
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

public final class SelectOptionSerializer implements GeneratedSerializer {
   public static final SelectOptionSerializer INSTANCE;
   @NotNull
   private static final SerialDescriptor descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      // One string serializer per element, in descriptor order.
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder c = decoder.OooO0O0(descriptor);
      String name = null;
      int decoding = 1;
      // bit mask of the elements that were read
      int __mask$iv = 0;
      String label = null;

      while (decoding != 0) {
         // Elements may come in any order, and -1 marks the end of the object.
         int index = c.OooOOO0(descriptor);
         switch (index) {
         case -1:
            decoding = 0;
            break;
         case 0:
            name = c.OooOO0O(descriptor, 0);
            __mask$iv |= 1;
            break;
         case 1:
            label = c.OooOO0O(descriptor, 1);
            __mask$iv |= 2;
            break;
         default:
            // Indices other than -1, 0 and 1 are passed to o000OOo_2.OooO0O0, and deserialize
            // returns null if that call comes back.
            o000OOo_2.OooO0O0(index);
            return null;
         }
      }

      c.OooO0OO(descriptor);
      // With both elements present the mask is 1 | 2 = 3. Input missing label leaves it at 1, and
      // the constructor receives label as null.
      return new SendFieldSelectDto(__mask$iv, name, label);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SendFieldSelectDto obj = (SendFieldSelectDto)value;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder output = encoder.OooO0O0(descriptor);
      output.OooOo(descriptor, 0, obj.name);
      output.OooOo(descriptor, 1, obj.label);
      output.OooO0OO(descriptor);
   }

   static {
      // The instance is created before the descriptor, which takes it along with the element count
      // 2.
      SelectOptionSerializer instance = new SelectOptionSerializer();
      INSTANCE = instance;
      GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.SendFieldSelectDto", instance, 2);
      generatedDescriptor.addElement("name", false);
      generatedDescriptor.addElement("label", false);
      descriptor = generatedDescriptor;
   }
}

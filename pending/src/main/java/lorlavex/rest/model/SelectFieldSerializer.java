/*
 * Reads and writes Select as five elements: sendFieldResponseType, _id, name, label, and a list
 * stored in options under the key select. serialize always writes all five. The static block fixes
 * element indices 0 to 4, which childSerializers, deserialize and serialize all rely on. The list
 * element uses the serializer held lazily in Select.childSerializers[4], and the rest are plain
 * strings. Decoding builds a presence mask for the Select constructor, while encoding writes every
 * element in index order.
 */
package lorlavex.rest.model;

import com.horcrux.svg.o000OOo_2;

import java.util.List;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import org.jetbrains.annotations.NotNull;

import serialization.GeneratedSerialDescriptor;
import serialization.StringSerializer;

public final class SelectFieldSerializer implements GeneratedSerializer {
   public static final SelectFieldSerializer INSTANCE;
   @NotNull
   private static final SerialDescriptor descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      // Element 4 reuses Select's lazily created list serializer. Unlike the optional map in
      // MessageSerializer, it is not wrapped as nullable.
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, ((KSerializer)Select.childSerializers[4].getValue())};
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
      List options = null;
      String _id = null;
      String name = null;
      String label = null;
      int decoding = 1;
      while (decoding != 0) {
         // Elements arrive in input order, not index order. Each case stores its value and sets
         // the matching bit, and -1 stops the loop.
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
            options = (List)c.OooOo(descriptor, 4, (DeserializationStrategy)Select.childSerializers[4].getValue(), options);
            __mask$iv |= 16;
            break;
         default:
            // An unknown index goes to o000OOo_2.OooO0O0, and deserialize returns null if that
            // call returns.
            o000OOo_2.OooO0O0(index);
            return null;
         }
      }

      c.OooO0OO(descriptor);
      // The mask is the third argument, after responseType and options, which does not follow the
      // index order. A full read sets bits 1, 2, 4, 8 and 16, giving 31.
      return new Select(responseType, options, __mask$iv, _id, name, label);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      Select obj = (Select)value;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder output = encoder.OooO0O0(descriptor);
      output.OooOo(descriptor, 0, obj.responseType);
      // The model's id field is written under the _id element name, the same key deserialize reads
      // at index 1.
      output.OooOo(descriptor, 1, obj.id);
      output.OooOo(descriptor, 2, obj.name);
      output.OooOo(descriptor, 3, obj.label);
      // options is written with no null check, in line with the select element carrying a false
      // flag like every other element here.
      output.OooOoO(descriptor, 4, (SerializationStrategy)Select.childSerializers[4].getValue(), obj.options);
      output.OooO0OO(descriptor);
   }

   static {
      // The descriptor needs the instance, so the instance is built first, and the count 5 must
      // match the five addElement calls.
      SelectFieldSerializer instance = new SelectFieldSerializer();
      INSTANCE = instance;
      GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("select", instance, 5);
      generatedDescriptor.addElement("sendFieldResponseType", false);
      generatedDescriptor.addElement("_id", false);
      generatedDescriptor.addElement("name", false);
      generatedDescriptor.addElement("label", false);
      generatedDescriptor.addElement("select", false);
      descriptor = generatedDescriptor;
   }
}

/*
 * Converts TextMessageDto to and from a kotlinx.serialization format with four elements: role,
 * metadata, payload and text. The static block builds the descriptor. Its element order fixes
 * indices 0 to 3, and childSerializers, deserialize and serialize all use those indices, so the
 * four must change together. Index 1 always resolves to the map serializer held lazily in
 * TextMessageDto.childSerializers[1]. deserialize records which elements arrived in a bit mask
 * passed to the TextMessageDto constructor, while serialize always writes role and text but may
 * skip metadata and payload.
 */
package lorlavex.rest.model;

import com.horcrux.svg.o000OOo_2;

import java.util.Map;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;

import serialization.GeneratedSerialDescriptor;
import serialization.StringSerializer;

public final class MessageSerializer implements GeneratedSerializer {
   public static final MessageSerializer INSTANCE;
   @NotNull
   private static final SerialDescriptor descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      // Indices 1 and 2 are wrapped by Logger2.nullable because metadata and payload may be null,
      // and the array order must match the descriptor's element indices.
      return new KSerializer[]{StringSerializer.INSTANCE, Logger2.nullable((KSerializer)TextMessageDto.childSerializers[1].getValue()), Logger2.nullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE};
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
      String role = null;
      Map metadata = null;
      String payload = null;
      String text = null;
      int decoding = 1;
      while (decoding != 0) {
         // Elements are read in whatever order the input supplies them; the returned index picks
         // the field, and -1 ends the loop.
         int index = c.OooOOO0(descriptor);
         switch (index) {
         case -1:
            decoding = 0;
            break;
         case 0:
            role = c.OooOO0O(descriptor, 0);
            __mask$iv |= 1;
            break;
         case 1:
            metadata = (Map)c.OooOO0o(descriptor, 1, (DeserializationStrategy)TextMessageDto.childSerializers[1].getValue(), metadata);
            __mask$iv |= 2;
            break;
         case 2:
            payload = (String)c.OooOO0o(descriptor, 2, StringSerializer.INSTANCE, payload);
            __mask$iv |= 4;
            break;
         case 3:
            text = c.OooOO0O(descriptor, 3);
            __mask$iv |= 8;
            break;
         default:
            // An index other than -1 to 3 is passed to o000OOo_2.OooO0O0, and if that call
            // returns, deserialize yields null.
            o000OOo_2.OooO0O0(index);
            return null;
         }
      }

      c.OooO0OO(descriptor);
      // The mask tells the constructor which elements were present. For example, input with only
      // role and text gives 1 | 8 = 9, leaving bits 2 and 4 clear for metadata and payload.
      return new TextMessageDto(__mask$iv, role, metadata, payload, text);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      TextMessageDto obj = (TextMessageDto)value;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder output = encoder.OooO0O0(descriptor);
      // Element 1 is written with the same lazily created serializer that childSerializers and
      // deserialize take from TextMessageDto.
      Lazy[] lazys = TextMessageDto.childSerializers;
      String role = obj.role;
      String payload = obj.payload;
      Map metadata = obj.metadata;
      output.OooOo(descriptor, 0, role);
      // optional elements are written only when set or when defaults are encoded
      if (output.OooOOO(descriptor) || metadata != null) {
         output.OooO0oo(descriptor, 1, (SerializationStrategy)lazys[1].getValue(), metadata);
      }

      if (output.OooOOO(descriptor) || payload != null) {
         output.OooO0oo(descriptor, 2, StringSerializer.INSTANCE, payload);
      }

      // text, like role, is written every time, matching its false flag in the descriptor.
      output.OooOo(descriptor, 3, obj.text);
      output.OooO0OO(descriptor);
   }

   static {
      // The instance is created first because the descriptor constructor takes it. The count 4
      // must equal the number of addElement calls below, and the true flag is set only on metadata
      // and payload, the two elements serialize may omit.
      MessageSerializer instance = new MessageSerializer();
      INSTANCE = instance;
      GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("text", instance, 4);
      generatedDescriptor.addElement("role", false);
      generatedDescriptor.addElement("metadata", true);
      generatedDescriptor.addElement("payload", true);
      generatedDescriptor.addElement("text", false);
      descriptor = generatedDescriptor;
   }
}

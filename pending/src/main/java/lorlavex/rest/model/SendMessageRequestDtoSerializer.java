/*
 * Converts SendMessageRequestDto to and from a two-element structure. Author sits at index 0 and
 * is handled by AuthorDtoSerializer.INSTANCE; message sits at index 1 and uses the serializer held
 * lazily at SendMessageRequestDto.lazySerializers[1]. The static initializer builds the descriptor
 * that all three methods share. deserialize accepts the two elements in any order, records which
 * it saw in a bit mask and hands both to the constructor; serialize always writes both, author
 * first.
 */
package lorlavex.rest.model;

import com.horcrux.svg.o000OOo_2;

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

import o0OOOOOo.o0000OO0_2;

import org.jetbrains.annotations.NotNull;

public final class SendMessageRequestDtoSerializer implements GeneratedSerializer {
   /**
    * The static block below passes INSTANCE to the descriptor builder, and since static
    * initializers run in textual order, INSTANCE is already set by then.
    */
   public static final SendMessageRequestDtoSerializer INSTANCE = new SendMessageRequestDtoSerializer();
   @NotNull
   private static final SerialDescriptor descriptor;

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] lazySerializers = SendMessageRequestDto.lazySerializers;
      // Entries follow element order, author then message, and the message serializer is fetched
      // from its lazy holder on each call.
      return new KSerializer[]{AuthorDtoSerializer.INSTANCE, (KSerializer)lazySerializers[1].getValue()};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      Lazy[] lazySerializers = SendMessageRequestDto.lazySerializers;
      // Author and message stay null if their element never appears, and the constructor receives
      // them either way.
      AuthorDto author = null;
      boolean reading = true;
      // Bit mask of the properties that were present in the input.
      int seenFields = 0;
      MessageDto message = null;

      // The loop ends when decodeElementIndex returns -1. Each element sets bit 1 << index, so
      // input with only message ends at seenFields = 2, and with both at 3.
      while(reading) {
         int index = input.decodeElementIndex(desc);
         if (index == -1) {
            reading = false;
         } else if (index == 0) {
            author = (AuthorDto)input.decodeSerializableElement(desc, 0, AuthorDtoSerializer.INSTANCE, author);
            seenFields |= 1;
         } else if (index == 1) {
            message = (MessageDto)input.decodeSerializableElement(desc, 1, (DeserializationStrategy)lazySerializers[1].getValue(), message);
            seenFields |= 2;
         } else {
            // Indices other than 0 and 1 go to o000OOo_2.OooO0O0, and the method returns null,
            // skipping endStructure.
            o000OOo_2.OooO0O0(index);
            return null;
         }
      }

      // Closes the structure, and only on the normal exit path.
      input.endStructure(desc);
      return new SendMessageRequestDto(seenFields, author, message);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The cast is unchecked, so a value of another type throws ClassCastException here.
      SendMessageRequestDto request = (SendMessageRequestDto)value;
      SerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      Lazy[] lazySerializers = SendMessageRequestDto.lazySerializers;
      output.encodeSerializableElement(desc, 0, AuthorDtoSerializer.INSTANCE, request.author);
      output.encodeSerializableElement(desc, 1, (SerializationStrategy)lazySerializers[1].getValue(), request.message);
      output.endStructure(desc);
   }

   static {
      // Declares two elements, added in the same order as the indices used above. Renaming or
      // reordering them changes which keys are read and written.
      o0000OO0_2 descriptorBuilder = new o0000OO0_2("zendesk.lorlavex.android.internal.rest.model.SendMessageRequestDto", INSTANCE, 2);
      descriptorBuilder.OooOO0("author", false);
      descriptorBuilder.OooOO0("message", false);
      descriptor = (SerialDescriptor)descriptorBuilder;
   }
}

/*
 * Converts SendPostbackRequestDto to and from a two-element structure: author at index 0 and
 * postback at index 1, handled by AuthorDtoSerializer.INSTANCE and PostbackDtoSerializer.INSTANCE.
 * The descriptor built once in the static initializer is shared by getDescriptor, deserialize and
 * serialize. Decoding takes the elements in any order, tracks which arrived in a bit mask and
 * passes the mask with both values to the constructor. Encoding writes author, then postback.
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

import o0OOOOOo.o0000OO0_2;

import org.jetbrains.annotations.NotNull;

public final class SendPostbackRequestDtoSerializer implements GeneratedSerializer {
   /**
    * Assigned before the static block below, which gives it to the descriptor builder.
    */
   public static final SendPostbackRequestDtoSerializer INSTANCE = new SendPostbackRequestDtoSerializer();
   @NotNull
   private static final SerialDescriptor descriptor;

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // These are the same serializers, in element order, that the decode and encode calls below
      // use.
      return new KSerializer[]{AuthorDtoSerializer.INSTANCE, PostbackDtoSerializer.INSTANCE};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      // Left null if the element is absent; the constructor receives it either way.
      AuthorDto author = null;
      boolean reading = true;
      // Bit mask of the properties that were present in the input.
      int seenFields = 0;
      PostbackDto postback = null;

      // Runs until decodeElementIndex returns -1. Author alone gives seenFields = 1, postback
      // alone gives 2, and both give 3.
      while(reading) {
         int index = input.decodeElementIndex(desc);
         if (index == -1) {
            reading = false;
         } else if (index == 0) {
            author = (AuthorDto)input.decodeSerializableElement(desc, 0, AuthorDtoSerializer.INSTANCE, author);
            seenFields |= 1;
         } else if (index == 1) {
            postback = (PostbackDto)input.decodeSerializableElement(desc, 1, PostbackDtoSerializer.INSTANCE, postback);
            seenFields |= 2;
         } else {
            // Unexpected indices go to o000OOo_2.OooO0O0, and the method returns null without
            // calling endStructure.
            o000OOo_2.OooO0O0(index);
            return null;
         }
      }

      input.endStructure(desc);
      return new SendPostbackRequestDto(seenFields, author, postback);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The cast is unchecked, so a value of another type throws ClassCastException.
      SendPostbackRequestDto request = (SendPostbackRequestDto)value;
      SerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      output.encodeSerializableElement(desc, 0, AuthorDtoSerializer.INSTANCE, request.author);
      output.encodeSerializableElement(desc, 1, PostbackDtoSerializer.INSTANCE, request.postback);
      output.endStructure(desc);
   }

   static {
      // Builds a descriptor with two elements named in index order; these names and their order
      // must stay in step with the indices used above.
      o0000OO0_2 descriptorBuilder = new o0000OO0_2("zendesk.lorlavex.android.internal.rest.model.SendPostbackRequestDto", INSTANCE, 2);
      descriptorBuilder.OooOO0("author", false);
      descriptorBuilder.OooOO0("postback", false);
      descriptor = (SerialDescriptor)descriptorBuilder;
   }
}

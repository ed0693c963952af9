/*
 * Converts MessageItemDto to and from a kotlinx.serialization structure of seven elements: title,
 * description, actions, size, metadata, mediaUrl and mediaType, at indices 0 to 6. The static
 * initializer builds the descriptor once, and getDescriptor, deserialize and serialize all share
 * it, so every index used below must match the order the names were added there. Elements 2 and 4
 * use serializers read from MessageItemDto.lazySerializers at those same indices, and the string
 * elements use o000OO00_2.OooO00o. Decoding collects fields in any order and records which arrived
 * in a bit mask that is handed to the constructor.
 */
package lorlavex.rest.model;

import com.horcrux.svg.o000OOo_2;

import java.util.List;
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

import o00oOo00.o00O0O0O_2;

import o0OOOOOo.o0000OO0_2;
import o0OOOOOo.o000OO00_2;

import org.jetbrains.annotations.NotNull;

public final class MessageItemDtoSerializer implements GeneratedSerializer {

  /**
   * The static initializer passes this object to the descriptor builder, so INSTANCE must be
   * assigned first; Java runs static field initializers and static blocks in textual order, and
   * this declaration comes before the block.
   */
  public static final MessageItemDtoSerializer INSTANCE = new MessageItemDtoSerializer();

  @NotNull private static final SerialDescriptor descriptor;

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final KSerializer[] childSerializers() {
    // Returns one serializer per element in descriptor order. Entries 1, 3, 4, 5 and 6 are passed
    // through o00O0O0O_2.Oooo000, and these are the same elements that deserialize reads with
    // decodeNullableSerializableElement; entries 0 and 2 are used as they are.
    Lazy[] lazySerializers = MessageItemDto.lazySerializers;
    return new KSerializer[] {
      o000OO00_2.OooO00o,
      o00O0O0O_2.Oooo000(o000OO00_2.OooO00o),
      (KSerializer) lazySerializers[2].getValue(),
      o00O0O0O_2.Oooo000(o000OO00_2.OooO00o),
      o00O0O0O_2.Oooo000((KSerializer) lazySerializers[4].getValue()),
      o00O0O0O_2.Oooo000(o000OO00_2.OooO00o),
      o00O0O0O_2.Oooo000(o000OO00_2.OooO00o)
    };
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    SerialDescriptor desc = descriptor;
    // Opens the structure; the normal exit path must close it with endStructure before the result
    // is built.
    CompositeDecoder input = decoder.beginStructure(desc);
    Lazy[] lazySerializers = MessageItemDto.lazySerializers;
    // Bit mask of the properties that were present in the input.
    int seenFields = 0;
    // Any field that never appears in the input stays null here and is still passed to the
    // constructor.
    String title = null;
    String description = null;
    List actions = null;
    String size = null;
    Map metadata = null;
    String mediaUrl = null;
    String mediaType = null;
    boolean reading = true;

    // Loops until decodeElementIndex returns -1, the kotlinx.serialization marker for no more
    // elements. Elements may arrive in any order, and each case only stores its value and sets its
    // bit.
    while (reading) {
      int index = input.decodeElementIndex(desc);
      switch (index) {
        case -1:
          reading = false;
          break;
        case 0:
          // Title is read as a plain string element rather than through the nullable call used for
          // the other string fields.
          title = input.decodeStringElement(desc, 0);
          // Each element sets bit 1 << index. For example, input holding only title and actions
          // ends with seenFields = 1 | 4 = 5.
          seenFields |= 1;
          break;
        case 1:
          description =
              (String) input.decodeNullableSerializableElement(desc, 1, o000OO00_2.OooO00o, description);
          seenFields |= 2;
          break;
        case 2:
          actions =
              (List)
                  input.decodeSerializableElement(
                      desc, 2, (DeserializationStrategy) lazySerializers[2].getValue(), actions);
          seenFields |= 4;
          break;
        case 3:
          size = (String) input.decodeNullableSerializableElement(desc, 3, o000OO00_2.OooO00o, size);
          seenFields |= 8;
          break;
        case 4:
          metadata =
              (Map)
                  input.decodeNullableSerializableElement(
                      desc, 4, (DeserializationStrategy) lazySerializers[4].getValue(), metadata);
          seenFields |= 16;
          break;
        case 5:
          mediaUrl =
              (String) input.decodeNullableSerializableElement(desc, 5, o000OO00_2.OooO00o, mediaUrl);
          seenFields |= 32;
          break;
        case 6:
          mediaType =
              (String) input.decodeNullableSerializableElement(desc, 6, o000OO00_2.OooO00o, mediaType);
          seenFields |= 64;
          break;
        // Any index outside 0 to 6 is handed to o000OOo_2.OooO0O0, and the method then returns
        // null without calling endStructure.
        default:
          o000OOo_2.OooO0O0(index);
          return null;
      }
    }

    // Reached only after the -1 marker; closes the structure opened above.
    input.endStructure(desc);
    // The bit mask goes first, followed by the seven values in descriptor order.
    return new MessageItemDto(
        seenFields, title, description, actions, size, metadata, mediaUrl, mediaType);
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    // The cast is unchecked, so a value of any other type throws ClassCastException here.
    MessageItemDto self = (MessageItemDto) value;
    SerialDescriptor desc = descriptor;
    CompositeEncoder output = encoder.beginStructure(desc);
    Lazy[] lazySerializers = MessageItemDto.lazySerializers;
    // Writes all seven elements in index order, nulls included through the nullable calls, using
    // the same serializers that deserialize reads with.
    output.encodeStringElement(desc, 0, self.title);
    output.encodeNullableSerializableElement(desc, 1, o000OO00_2.OooO00o, self.description);
    output.encodeSerializableElement(
        desc, 2, (SerializationStrategy) lazySerializers[2].getValue(), self.actions);
    output.encodeNullableSerializableElement(desc, 3, o000OO00_2.OooO00o, self.size);
    output.encodeNullableSerializableElement(
        desc, 4, (SerializationStrategy) lazySerializers[4].getValue(), self.metadata);
    output.encodeNullableSerializableElement(desc, 5, o000OO00_2.OooO00o, self.mediaUrl);
    output.encodeNullableSerializableElement(desc, 6, o000OO00_2.OooO00o, self.mediaType);
    output.endStructure(desc);
  }

  static {
    // Builds the descriptor from the serial name, this INSTANCE and an element count of 7. The
    // names are then added in index order, each with false as the second argument.
    o0000OO0_2 descriptorBuilder =
        new o0000OO0_2(
            "zendesk.lorlavex.android.internal.rest.model.MessageItemDto", INSTANCE, 7);
    descriptorBuilder.OooOO0("title", false);
    descriptorBuilder.OooOO0("description", false);
    descriptorBuilder.OooOO0("actions", false);
    descriptorBuilder.OooOO0("size", false);
    descriptorBuilder.OooOO0("metadata", false);
    descriptorBuilder.OooOO0("mediaUrl", false);
    descriptorBuilder.OooOO0("mediaType", false);
    // The builder object itself is kept as the descriptor, through a cast.
    descriptor = (SerialDescriptor) descriptorBuilder;
  }
}

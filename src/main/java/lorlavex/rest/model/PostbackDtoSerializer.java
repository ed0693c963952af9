/*
 * Converts PostbackDto to and from a one-field structure through kotlinx.serialization. A static
 * descriptor declares the required string element "actionId" at index 0. serialize writes that
 * element, and deserialize reads elements by index until the end marker, then builds the object
 * with a bitmask of the fields that arrived.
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

public final class PostbackDtoSerializer implements GeneratedSerializer {

  /**
   * Shared singleton; static fields initialize in textual order, so it exists before the static
   * block passes it to the descriptor.
   */
  public static final PostbackDtoSerializer INSTANCE = new PostbackDtoSerializer();
  @NotNull
  private static final SerialDescriptor descriptor;

  static {
    serialization.GeneratedSerialDescriptor serialDescriptor = new serialization.GeneratedSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.PostbackDto", INSTANCE, 1);
    // false marks actionId as required, not optional.
    serialDescriptor.addElement("actionId", false);
    descriptor = serialDescriptor;
  }

  @Override
  public final KSerializer[] childSerializers() {
    return new KSerializer[]{kotlinx.serialization.internal.StringSerializer.INSTANCE};
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    SerialDescriptor serialDescriptor = descriptor;
    CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
    int reading = 1;
    String actionId = null;
    // Bit 0 is set once actionId is read, so an empty structure yields 0 and a present field
    // yields 1; PostbackDto receives this mask.
    int presentMask = 0;
    while (reading != 0) {
      int index = compositeDecoder.decodeElementIndex(serialDescriptor);
      // -1 marks the end of the structure
      if (index != -1) {
        if (index == 0) {
          actionId = compositeDecoder.decodeStringElement(serialDescriptor, 0);
          presentMask |= 1;
          continue;
        }

        // Any index other than 0 goes to o000OOo_2.unknownField, and this method then returns
        // null.
        o000OOo_2.unknownField(index);
        return null;
      }

      reading = 0;
    }

    compositeDecoder.endStructure(serialDescriptor);
    return new PostbackDto(presentMask, actionId);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    PostbackDto postbackDto = (PostbackDto)value;
    SerialDescriptor serialDescriptor = descriptor;
    CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
    // actionId is written as element 0, matching the descriptor's only slot.
    compositeEncoder.encodeStringElement(serialDescriptor, 0, postbackDto.actionId);
    compositeEncoder.endStructure(serialDescriptor);
  }
}

/*
 * Encodes and decodes ModelDto as a structure with one field, messages, a list at index 0. The
 * list serializer comes from slot 0 of the lazy array ModelDto.childSerializers, which
 * childSerializers, deserialize and serialize all read. deserialize reads until the end marker -1
 * and notes in a bit mask whether messages appeared. It then hands the mask and the list to the
 * ModelDto constructor.
 */
package lorlavex.rest.model;

import com.horcrux.svg.o000OOo_2;

import java.util.List;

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

import org.jetbrains.annotations.NotNull;

import serializers.GeneratedSerialDescriptor;

public final class SendMessageResponseDtoSerializer implements GeneratedSerializer {

    @NotNull
    private static final SerialDescriptor descriptor;
    public static final SendMessageResponseDtoSerializer INSTANCE;

    static {
        SendMessageResponseDtoSerializer serializer = new SendMessageResponseDtoSerializer();
        INSTANCE = serializer;

        // The descriptor reports the serial name given here rather than the ModelDto class name,
        // and messages becomes element index 0.
        GeneratedSerialDescriptor serialDescriptor =
                new GeneratedSerialDescriptor(
                        "zendesk.lorlavex.android.internal.rest.model.SendMessageResponseDto",
                        serializer,
                        1);
        serialDescriptor.addElement("messages", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // getValue on the Lazy builds the list serializer on first use and returns the same value
        // after that.
        return new KSerializer[] {((KSerializer) ModelDto.childSerializers[0].getValue())};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        Lazy[] childSerializers = ModelDto.childSerializers;
        // list stays null if messages never appears. In that case seenFields is 0 and ModelDto
        // receives both.
        List list = null;
        boolean decoding = true;
        // one bit per decoded field
        int seenFields = 0;

        // Example: an input with messages yields index 0 and then -1, ending with seenFields at 1.
        // An empty structure yields -1 at once and leaves seenFields at 0.
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if (index != -1) {
                if (index == 0) {
                    // The current list is passed as the previous value, so a repeated messages
                    // element is decoded with what was read before.
                    list =
                            (List)
                                    compositeDecoder.decodeSerializableElement(
                                            serialDesc,
                                            0,
                                            (DeserializationStrategy)
                                                    childSerializers[0].getValue(),
                                            list);
                    seenFields |= 1;
                } else {
                    // Any index other than 0 or -1 goes to OooO0O0, and null is returned before
                    // endStructure is reached.
                    o000OOo_2.OooO0O0(index);
                    return null;
                }
            } else {
                decoding = false;
            }
        }

        // The structure is closed only after -1 ends the loop, and before the object is built.
        compositeDecoder.endStructure(serialDesc);
        return new ModelDto(seenFields, list);
    }

    @NotNull
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ModelDto value = (ModelDto) obj;
        SerialDescriptor serialDesc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        // messages is always written through the slot 0 serializer, so decoding the output sets
        // bit 1 in seenFields.
        compositeEncoder.encodeSerializableElement(
                serialDesc, 0, (SerializationStrategy) ModelDto.childSerializers[0].getValue(), value.messages);
        compositeEncoder.endStructure(serialDesc);
    }
}

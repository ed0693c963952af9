/*
 * Serializes and deserializes UploadFileResponseDto as a kotlinx structure that holds a single
 * string element, "messageId". The static initializer makes the one INSTANCE and the descriptor.
 * Both encode and decode start a structure on the descriptor, touch only index 0 and close it. The
 * key, the count and the index have to agree everywhere they appear in the class.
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

import serialization.GeneratedSerializableDescriptor;
import serialization.StringSerializer;

public final class UploadFileResponseDtoSerializer implements GeneratedSerializer {
    public static final UploadFileResponseDtoSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor constructor takes this serializer, so the serializer exists first. The
        // count 1 equals the one element added below.
        UploadFileResponseDtoSerializer uploadFileResponseDtoSerializer = new UploadFileResponseDtoSerializer();
        INSTANCE = uploadFileResponseDtoSerializer;
        GeneratedSerializableDescriptor generatedSerializableDescriptor = new GeneratedSerializableDescriptor("zendesk.lorlavex.android.internal.rest.model.UploadFileResponseDto", uploadFileResponseDtoSerializer, 1);
        // Index 0 comes from this being the first addElement call, and false marks "messageId" as
        // required.
        generatedSerializableDescriptor.addElement("messageId", false);
        descriptor = generatedSerializableDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Holds the child serializer for index 0, the message id string.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        int i = 0;
        // Stays null unless "messageId" appears, in which case the mask i becomes 1 with it.
        String str = null;
        while (z) {
            // Pulls indices until -1. For example, {"messageId":"m1"} gives 0, which stores "m1"
            // and sets i to 1, and then -1 ends the loop. A repeated key keeps the last value.
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    // unknown element index
                    o000OOo_2.OooO0O0(decodeElementIndex);
                    return null;
                }
                str = beginStructure.decodeStringElement(serialDescriptor, 0);
                i = 1;
            } else {
                z = false;
            }
        }
        // Closes the decoding structure before building the result.
        beginStructure.endStructure(serialDescriptor);
        // Constructs the DTO from the mask and the id. An empty object yields 0 and null.
        return new UploadFileResponseDto(i, str);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        UploadFileResponseDto value = (UploadFileResponseDto) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Emits messageId at index 0, the descriptor's single element.
        beginStructure.encodeStringElement(serialDescriptor, 0, value.messageId);
        beginStructure.endStructure(serialDescriptor);
    }
}

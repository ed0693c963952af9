/*
 * Maps UpdatePushTokenDto to and from a kotlinx structure with two nullable string elements,
 * "pushNotificationToken" at index 0 and "integrationId" at index 1. A static block creates the
 * single INSTANCE and the descriptor that every method uses. Decoding sets one bit per element it
 * sees and passes the mask with both values to the DTO constructor. Encoding writes both fields in
 * index order through the nullable element calls, so a null field goes to the encoder rather than
 * being skipped here.
 */
package lorlavex.rest.model;

import builtins.Logger2;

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

public final class UpdatePushTokenDtoSerializer implements GeneratedSerializer {
    public static final UpdatePushTokenDtoSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The serializer object is built before the descriptor that takes it. The count 2 matches
        // the two addElement calls, whose order fixes indices 0 and 1.
        UpdatePushTokenDtoSerializer updatePushTokenDtoSerializer = new UpdatePushTokenDtoSerializer();
        INSTANCE = updatePushTokenDtoSerializer;
        GeneratedSerializableDescriptor generatedSerializableDescriptor = new GeneratedSerializableDescriptor("zendesk.lorlavex.android.internal.rest.model.UpdatePushTokenDto", updatePushTokenDtoSerializer, 2);
        generatedSerializableDescriptor.addElement("pushNotificationToken", false);
        generatedSerializableDescriptor.addElement("integrationId", false);
        descriptor = generatedSerializableDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Both children are the StringSerializer passed through Logger2.nullable, matching the
        // nullable decode and encode calls below.
        return new KSerializer[]{Logger2.nullable(stringSerializer), Logger2.nullable(stringSerializer)};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        // Bit 1 marks that index 0 was read and bit 2 that index 1 was read. With both present the
        // mask is 3, and with only integrationId it is 2.
        int i = 0;
        String str = null;
        String str2 = null;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    // Decodes a string that may be null, passing the earlier value of str as the
                    // previous one, so a repeated key replaces it.
                    str = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str);
                    // Uses OR so that the bit for the other element, if already set, is kept.
                    i |= 1;
                } else if (decodeElementIndex != 1) {
                    // unknown element index
                    o000OOo_2.OooO0O0(decodeElementIndex);
                    return null;
                } else {
                    str2 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str2);
                    // Sets bit 2 for "integrationId". For example, {"integrationId":"a"} ends with
                    // i as 2, str as null and str2 as "a".
                    i |= 2;
                }
            } else {
                z = false;
            }
        }
        // Finishes the structure before the DTO is built from the mask and the two strings.
        beginStructure.endStructure(serialDescriptor);
        return new UpdatePushTokenDto(i, str, str2);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        UpdatePushTokenDto value = (UpdatePushTokenDto) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Encodes each field at its own index with the StringSerializer. Null values are passed on
        // to the encoder, which decides how to write them.
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, value.pushNotificationToken);
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, value.integrationId);
        beginStructure.endStructure(serialDescriptor);
    }
}

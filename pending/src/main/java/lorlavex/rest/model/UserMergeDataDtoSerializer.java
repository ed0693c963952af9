/*
 * Encodes and decodes UserMergeDataDto as a kotlinx structure with two elements:
 * "survivingAppUser", a nested object at index 0 handled by SurvivingAppUserDtoSerializer, and
 * "reason", a string at index 1. A static block creates the one INSTANCE and the shared
 * descriptor. Decoding records a bit for each element it reads and passes the mask, the nested
 * AppUser2 and the reason string to the DTO constructor. Encoding writes the nested object first
 * and then the string, in the same index order.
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

public final class UserMergeDataDtoSerializer implements GeneratedSerializer {
    public static final UserMergeDataDtoSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The serializer is built before the descriptor that takes it. The count 2 equals the
        // number of addElement calls that follow.
        UserMergeDataDtoSerializer userMergeDataDtoSerializer = new UserMergeDataDtoSerializer();
        INSTANCE = userMergeDataDtoSerializer;
        GeneratedSerializableDescriptor generatedSerializableDescriptor = new GeneratedSerializableDescriptor("zendesk.lorlavex.android.internal.rest.model.UserMergeDataDTO", userMergeDataDtoSerializer, 2);
        // The first call fixes "survivingAppUser" at index 0 and the second fixes "reason" at
        // index 1, and neither is optional.
        generatedSerializableDescriptor.addElement("survivingAppUser", false);
        generatedSerializableDescriptor.addElement("reason", false);
        descriptor = generatedSerializableDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Lists the children in index order: the nested serializer for index 0 and the string
        // serializer for index 1.
        return new KSerializer[]{SurvivingAppUserDtoSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // Bit 1 records the nested user and bit 2 records the reason. Both present gives 3, and
        // only "reason" gives 2 with appUser2 still null.
        int i = 0;
        String str = null;
        AppUser2 appUser2 = null;
        boolean z = true;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    // Delegates the nested object to SurvivingAppUserDtoSerializer and passes the
                    // earlier appUser2 as the previous value, so a repeated key replaces it.
                    appUser2 = (AppUser2) beginStructure.decodeSerializableElement(serialDescriptor, 0, SurvivingAppUserDtoSerializer.INSTANCE, appUser2);
                    i |= 1;
                } else if (decodeElementIndex != 1) {
                    // unknown element index
                    o000OOo_2.OooO0O0(decodeElementIndex);
                    return null;
                } else {
                    str = beginStructure.decodeStringElement(serialDescriptor, 1);
                    // ORs in bit 2 so that bit 1, if already set, is kept.
                    i |= 2;
                }
            } else {
                z = false;
            }
        }
        // Ends the structure before the DTO is built from the mask and the two values.
        beginStructure.endStructure(serialDescriptor);
        return new UserMergeDataDto(i, appUser2, str);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        UserMergeDataDto value = (UserMergeDataDto) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Writes the nested user through the same serializer used for decoding, so both directions
        // share one wire shape.
        beginStructure.encodeSerializableElement(serialDescriptor, 0, SurvivingAppUserDtoSerializer.INSTANCE, value.survivingAppUser);
        // Writes reason at index 1, after the nested element.
        beginStructure.encodeStringElement(serialDescriptor, 1, value.reason);
        beginStructure.endStructure(serialDescriptor);
    }
}

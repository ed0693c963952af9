/*
 * Serializes BrandDto as a four-element structure: a long id and three strings, channel_id,
 * subdomain and host_mapping, all marked required. One instance and its descriptor are set up in
 * the static block. Decoding takes elements in whatever order they arrive and sets bit n of a mask
 * for element n. It then passes the mask and the values to the BrandDto constructor. Encoding
 * writes all four fields in index order.
 */
package dto.brands;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import serialization.GeneratedSerialDescriptor;
import serialization.LongSerializer;
import serialization.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class BrandDtoSerializer implements GeneratedSerializer {
    public static final BrandDtoSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        BrandDtoSerializer brandDtoSerializer = new BrandDtoSerializer();
        INSTANCE = brandDtoSerializer;
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("zendesk.guidekit.android.internal.rest.model.BrandDto", brandDtoSerializer, 4);
        // The order of these elements fixes indices 0 to 3, which childSerializers, deserialize
        // and serialize all rely on, so the four must stay aligned.
        generatedSerialDescriptor.addElement("id", false);
        generatedSerialDescriptor.addElement("channel_id", false);
        generatedSerialDescriptor.addElement("subdomain", false);
        generatedSerialDescriptor.addElement("host_mapping", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer instance serves indices 1 to 3.
        return new KSerializer[]{LongSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor generatedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(generatedSerialDescriptor);
        // These defaults stand for elements that never arrive: 0 for id and null for each string.
        long j = 0;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        boolean z = true;
        int i = 0;
        // The loop ends only when decodeElementIndex returns -1. An index above 3 returns null
        // through the last branch.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(generatedSerialDescriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                j = beginStructure.decodeLongElement(generatedSerialDescriptor, 0);
                // Bits accumulate with OR, so a repeated key overwrites the value and leaves the
                // mask unchanged.
                i |= 1;
            } else if (decodeElementIndex == 1) {
                str2 = beginStructure.decodeStringElement(generatedSerialDescriptor, 1);
                i |= 2;
            } else if (decodeElementIndex == 2) {
                str3 = beginStructure.decodeStringElement(generatedSerialDescriptor, 2);
                i |= 4;
            } else if (decodeElementIndex != 3) {
                // reports the unknown element index
                o000OOo_2.OooO0O0(decodeElementIndex);
                return null;
            } else {
                str4 = beginStructure.decodeStringElement(generatedSerialDescriptor, 3);
                i |= 8;
            }
        }
        beginStructure.endStructure(generatedSerialDescriptor);
        // Example: input with id, subdomain and host_mapping but no channel_id gives mask 1 + 4 +
        // 8 = 13, and all four give 15. How a missing element is handled is decided by the
        // BrandDto constructor.
        return new BrandDto(i, j, str2, str3, str4);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        BrandDto brandDto = (BrandDto) obj;
        SerialDescriptor generatedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(generatedSerialDescriptor);
        // Every element is written unconditionally because none is optional.
        beginStructure.encodeLongElement(generatedSerialDescriptor, 0, brandDto.id);
        beginStructure.encodeStringElement(generatedSerialDescriptor, 1, brandDto.channelId);
        beginStructure.encodeStringElement(generatedSerialDescriptor, 2, brandDto.subdomain);
        beginStructure.encodeStringElement(generatedSerialDescriptor, 3, brandDto.hostMapping);
        beginStructure.endStructure(generatedSerialDescriptor);
    }
}

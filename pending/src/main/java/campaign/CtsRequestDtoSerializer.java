/*
 * Encodes and decodes CtsRequestDto as a structure with one required element, campaign_paths,
 * whose serializer is taken from the lazily resolved CtsRequestDto.childSerializers array. The
 * static descriptor is built once and shared by serialize and deserialize. Decoding loops over
 * element indices until the decoder reports the end, then builds the DTO from the decoded list and
 * a bitmask of the elements it saw.
 */
package campaign;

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

import serialization.GeneratedSerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class CtsRequestDtoSerializer implements GeneratedSerializer {

    public static final CtsRequestDtoSerializer serializerInstance = new CtsRequestDtoSerializer();

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The trailing 1 sizes the descriptor for exactly one element, which is added next.
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("zendesk.android.internal.solsavel.campaigntriggerservice.model.CtsRequestDto", serializerInstance, 1);
        // false marks campaign_paths as not optional, so the format treats it as required.
        generatedDescriptor.addElement("campaign_paths", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Serializers are listed in descriptor index order, and index 0 uses the same Lazy holder
        // that serialize and deserialize use.
        return new KSerializer[]{(KSerializer) CtsRequestDto.childSerializers[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = CtsRequestDtoSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        Lazy[] lazyArr = CtsRequestDto.childSerializers;
        List list = null;
        int i = 1;
        // i keeps the loop running, and i2 is the presence bitmask where bit 0 stands for
        // campaign_paths.
        int i2 = 0;
        while (i != 0) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE, which marks the end of the structure's elements.
            if (index == -1) {
                i = 0;
            } else {
                if (index != 0) {
                    // Unknown element index
                    o000OOo_2.OooO0O0(index);
                    return null;
                }
                // The previous list is passed as the old value, so a repeated key is handled by
                // the decoder's own merge or replace rules.
                list = (List) compositeDecoder.decodeSerializableElement(descriptor, 0, (DeserializationStrategy) lazyArr[0].getValue(), list);
                // If the key never appears, i2 stays 0 and list stays null.
                i2 = 1;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // For example, input with campaign_paths gives CtsRequestDto(1, list), and input without
        // it gives CtsRequestDto(0, null).
        return new CtsRequestDto(i2, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        CtsRequestDto ctsRequestDto = (CtsRequestDto) obj;
        SerialDescriptor descriptor = CtsRequestDtoSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Element 0 is written unconditionally, with no check on the value of campaignPaths.
        compositeEncoder.encodeSerializableElement(descriptor, 0, (SerializationStrategy) CtsRequestDto.childSerializers[0].getValue(), ctsRequestDto.campaignPaths);
        compositeEncoder.endStructure(descriptor);
    }
}

/*
 * Serializes and deserializes BrandsDto as a structure with one required element, brands, whose
 * serializer comes from the first entry of BrandsDto.lazySerializers. A single shared INSTANCE and
 * descriptor are built when the class loads. Decoding reads element indices until the end marker,
 * tracks which fields arrived in a bit mask, and passes that mask with the list to the BrandsDto
 * constructor.
 */
package dto.brands;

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

public final class BrandsDtoSerializer implements GeneratedSerializer {
    public static final BrandsDtoSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        BrandsDtoSerializer brandsDtoSerializer = new BrandsDtoSerializer();
        INSTANCE = brandsDtoSerializer;
        GeneratedSerialDescriptor generatedSerialDescriptor
                = new GeneratedSerialDescriptor("zendesk.guidekit.android.internal.rest.model.BrandsDto", brandsDtoSerializer, 1);
        // false marks brands as not optional.
        generatedSerialDescriptor.addElement("brands", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Uses the same lazy serializer as deserialize and serialize, so all three agree on
        // element 0.
        return new KSerializer[]{(KSerializer) BrandsDto.lazySerializers[0].getValue()};
    }

    @Override // kotlinx.serialization.KSerializer
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] lazies = BrandsDto.lazySerializers;
        List list = null;
        boolean running = true;
        int i = 0;
        int mask = 0;
        while (running) {
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index != -1) {
                if (index == 0) {
                    list = (List) composite.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazies[0].getValue(), list);
                    // Bit 0 records that brands was present: input {"brands":[]} ends with mask 1,
                    // while {} leaves mask 0 and list null.
                    mask |= 1;
                } else {
                    // Any other index goes to o000OOo_2.unknownField, and decoding returns null without
                    // calling endStructure.
                    o000OOo_2.unknownField(index);
                    return null;
                }
            } else {
                running = false;
                i = mask;
            }
        }
        composite.endStructure(serialDescriptor);
        // The constructor receives the seen-fields mask first, then the list.
        return new BrandsDto(i, list);
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        BrandsDto brandsDto = (BrandsDto) obj;
        // Dereferences the argument so a null value fails with NullPointerException before the
        // structure begins.
        brandsDto.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        // brands is written unconditionally, even when the list is empty.
        composite.encodeSerializableElement(serialDescriptor, 0, (SerializationStrategy) BrandsDto.lazySerializers[0].getValue(), brandsDto.brands);
        composite.endStructure(serialDescriptor);
    }
}

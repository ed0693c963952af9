/*
 * Reads and writes CountryListBean as a structure with one string element named d, at index 0. The
 * static block creates the single instance and the descriptor that both directions use. Decoding
 * loops over element indexes, keeps the last string read along with a flag for whether it was
 * present, and builds the bean from them. Encoding wraps CountryListBean.write$Self$app in
 * beginStructure and endStructure.
 */
package com.zenreno.smart.refactor.data.repo.region;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import serialization.GeneratedSerialDescriptor;
import serialization.SerializationHelper;
import serialization.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class CountryListBeanSerializer implements GeneratedSerializer {
    public static final CountryListBeanSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        CountryListBeanSerializer countrylistbeanserializer = new CountryListBeanSerializer();
        INSTANCE = countrylistbeanserializer;
        GeneratedSerialDescriptor generatedserialdescriptor = new GeneratedSerialDescriptor("com.zenreno.smart.refactor.data.repo.region.CountryListBean", countrylistbeanserializer, 1);
        generatedserialdescriptor.addElement("d", true);
        descriptor = generatedserialdescriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return SerializationHelper.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The only entry is for index 0, the d string.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        String str = null;
        int seenMask = 0;
        boolean reading = true;
        while (reading) {
            // A value of -1 stops reading, index 0 is d, and any other index aborts.
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                // Indexes other than 0 and -1 go to o000OOo_2.OooO0O0, and the method returns null
                // before endStructure.
                o000OOo_2.OooO0O0(index);
                return null;
            } else {
                // If d appears twice, the later string replaces the earlier one.
                str = compositeDecoder.decodeStringElement(serialDesc, 0);
                seenMask = 1;
            }
        }
        compositeDecoder.endStructure(serialDesc);
        // An empty structure gives seenMask 0 and a null str, while one d element gives seenMask
        // 1.
        return new CountryListBean(seenMask, str, null);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CountryListBean countryListBean = (CountryListBean) value;
        SerialDescriptor serialDesc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        CountryListBean.write$Self$app(countryListBean, compositeEncoder, serialDesc);
        compositeEncoder.endStructure(serialDesc);
    }
}

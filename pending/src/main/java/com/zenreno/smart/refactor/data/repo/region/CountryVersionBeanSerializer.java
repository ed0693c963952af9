/*
 * Reads and writes CountryVersionBean as a structure with one int element named v. The static
 * block builds the shared instance and its one-element descriptor, and childSerializers reports
 * IntSerializer for that element. Decoding reads v into a primitive int, records whether it
 * appeared, and passes both to the CountryVersionBean constructor with a null
 * SerializationConstructorMarker. Encoding delegates field output to
 * CountryVersionBean.write$Self$app.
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
import serialization.IntSerializer;
import serialization.SerializationConstructorMarker;
import serialization.SerializationHelper;

import org.jetbrains.annotations.NotNull;

public final class CountryVersionBeanSerializer implements GeneratedSerializer {
    public static final CountryVersionBeanSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        CountryVersionBeanSerializer countryversionbeanserializer = new CountryVersionBeanSerializer();
        INSTANCE = countryversionbeanserializer;
        GeneratedSerialDescriptor generatedserialdescriptor = new GeneratedSerialDescriptor("com.zenreno.smart.refactor.data.repo.region.CountryVersionBean", countryversionbeanserializer, 1);
        generatedserialdescriptor.addElement("v", true);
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
        return new KSerializer[]{IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        // This is a primitive, so a missing v leaves 0 here rather than null; only seenMask tells
        // the two cases apart.
        int version = 0;
        int seenMask = 0;
        boolean reading = true;
        while (reading) {
            // A value of -1 signals that there are no more elements, and index 0 is v.
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                // Any other index is passed to o000OOo_2.OooO0O0, and null is returned without
                // endStructure.
                o000OOo_2.OooO0O0(index);
                return null;
            } else {
                version = compositeDecoder.decodeIntElement(serialDesc, 0);
                seenMask = 1;
            }
        }
        compositeDecoder.endStructure(serialDesc);
        // For example, input carrying v = 5 gives seenMask 1 and version 5, while input without v
        // gives seenMask 0 and version 0.
        return new CountryVersionBean(seenMask, version, (SerializationConstructorMarker) null);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CountryVersionBean countryVersionBean = (CountryVersionBean) value;
        SerialDescriptor serialDesc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        CountryVersionBean.write$Self$app(countryVersionBean, compositeEncoder, serialDesc);
        compositeEncoder.endStructure(serialDesc);
    }
}

/*
 * Reads and writes CountryConfig as a two-element structure, with abbr at index 0 and code at
 * index 1, both strings. The static block builds a single instance and its descriptor once, and
 * both deserialize and serialize open and close a structure on that descriptor. Decoding records
 * which elements arrived in a bitmask and passes it, with the values, to the CountryConfig
 * constructor. Encoding hands field writing to CountryConfig.write$Self$app.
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

public final class CountryConfigSerializer implements GeneratedSerializer {
    public static final CountryConfigSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        CountryConfigSerializer countryconfigserializer = new CountryConfigSerializer();
        INSTANCE = countryconfigserializer;
        // The 2 matches the two addElement calls below, and their order fixes the indexes that
        // deserialize switches on.
        GeneratedSerialDescriptor generatedserialdescriptor = new GeneratedSerialDescriptor("com.zenreno.smart.refactor.data.repo.region.CountryConfig", countryconfigserializer, 2);
        generatedserialdescriptor.addElement("abbr", true);
        generatedserialdescriptor.addElement("code", true);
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
        // One string serializer serves both elements, and the array order follows the descriptor's
        // element indexes.
        KSerializer kserializer = StringSerializer.INSTANCE;
        return new KSerializer[]{kserializer, kserializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        String abbr = null;
        String code = null;
        boolean reading = true;
        // bit n is set once element n has been read
        int seenMask = 0;
        while (reading) {
            // A value of -1 marks the end of the structure; any other value is an element index in
            // descriptor order.
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                abbr = compositeDecoder.decodeStringElement(serialDesc, 0);
                seenMask |= 1;
            } else if (index != 1) {
                // Any index other than 0 or 1 is passed to o000OOo_2.OooO0O0, and decoding returns
                // null without calling endStructure.
                o000OOo_2.OooO0O0(index);
                return null;
            } else {
                code = compositeDecoder.decodeStringElement(serialDesc, 1);
                seenMask |= 2;
            }
        }
        compositeDecoder.endStructure(serialDesc);
        // For example, input with only code gives seenMask 2 and leaves abbr null, while input
        // with both elements gives 3.
        return new CountryConfig(seenMask, abbr, code, null);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CountryConfig countryConfig = (CountryConfig) value;
        SerialDescriptor serialDesc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        CountryConfig.write$Self$app(countryConfig, compositeEncoder, serialDesc);
        compositeEncoder.endStructure(serialDesc);
    }
}

/*
 * Reads and writes CountryData as a structure with one element, countries, which is a list. The
 * element's serializer comes from CountryData.$childSerializers, an array of Lazy values resolved
 * with getValue, so childSerializers and deserialize share the same one. The static block builds
 * the single instance and its descriptor. Decoding collects the list and a presence flag, and
 * encoding delegates to CountryData.write$Self$app between beginStructure and endStructure.
 */
package com.zenreno.smart.refactor.data.repo.region;

import com.horcrux.svg.o000OOo_2;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import serialization.GeneratedSerialDescriptor;
import serialization.SerializationHelper;

import org.jetbrains.annotations.NotNull;

public final class CountryDataSerializer implements GeneratedSerializer {
    public static final CountryDataSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        CountryDataSerializer countrydataserializer = new CountryDataSerializer();
        INSTANCE = countrydataserializer;
        GeneratedSerialDescriptor generatedserialdescriptor = new GeneratedSerialDescriptor("com.zenreno.smart.refactor.data.repo.region.CountryData", countrydataserializer, 1);
        generatedserialdescriptor.addElement("countries", true);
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
        // Returns the same lazily resolved serializer that deserialize uses for index 0.
        return new KSerializer[]{(KSerializer) CountryData.$childSerializers[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        Lazy[] lazySerializers = CountryData.$childSerializers;
        List countries = null;
        boolean reading = true;
        int seenMask = 0;
        while (reading) {
            // A value of -1 ends the loop, 0 is countries, and anything else aborts.
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                // An unknown index is passed to o000OOo_2.OooO0O0 and null is returned, leaving
                // the structure unended.
                o000OOo_2.OooO0O0(index);
                return null;
            } else {
                // The previous list is passed to OooOo along with the lazy serializer, so a
                // repeated countries element receives the earlier value as its last argument.
                countries = (List) compositeDecoder.OooOo(serialDesc, 0, (DeserializationStrategy) lazySerializers[0].getValue(), countries);
                seenMask = 1;
            }
        }
        compositeDecoder.endStructure(serialDesc);
        // seenMask is 1 if countries was read and 0 if the input had no elements, in which case
        // countries stays null.
        return new CountryData(seenMask, countries, null);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CountryData countryData = (CountryData) value;
        SerialDescriptor serialDesc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        CountryData.write$Self$app(countryData, compositeEncoder, serialDesc);
        compositeEncoder.endStructure(serialDesc);
    }
}

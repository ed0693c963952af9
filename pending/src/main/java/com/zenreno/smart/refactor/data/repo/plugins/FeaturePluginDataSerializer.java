/*
 * Converts FeaturePluginData to and from kotlinx.serialization encoders and decoders as a
 * structure with one element, "plugins". A static descriptor is built once and names that element.
 * Both childSerializers and deserialize take its serializer from index 0 of the lazy
 * FeaturePluginData.$childSerializers array, so the declared type and the decoded type match.
 * Writing is handed to FeaturePluginData.write$Self$app. Reading walks element indices and passes
 * the collected list and the presence mask to the FeaturePluginData constructor.
 */
package com.zenreno.smart.refactor.data.repo.plugins;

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

import serialsupport.GeneratedSerialDescriptor;
import serialsupport.SerializationHelper;

import org.jetbrains.annotations.NotNull;

public final class FeaturePluginDataSerializer implements GeneratedSerializer {
    @NotNull
    private static final SerialDescriptor descriptor;
    @NotNull
    public static final FeaturePluginDataSerializer INSTANCE = new FeaturePluginDataSerializer();

    static {
        // The element count 1 must equal the number of addElement calls below, and the order of
        // those calls fixes the index 0 that deserialize switches on.
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("com.zenreno.smart.refactor.data.repo.plugins.FeaturePluginData", INSTANCE, 1);
        generatedDescriptor.addElement("plugins", true);
        descriptor = generatedDescriptor;
    }

    @Override
    @NotNull
    public KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) FeaturePluginData.$childSerializers[0].getValue()};
    }

    @Override
    public Object deserialize(@NotNull Decoder decoder) {
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = FeaturePluginData.$childSerializers;
        List plugins = null;
        boolean reading = true;
        // Bit mask of the elements that were present in the input
        int seen = 0;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // An index of -1 ends the loop, and endStructure is then called once for the structure
            // begun above.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The current plugins value is passed in with the strategy, so if "plugins" shows
                // up twice, the second read is given the result of the first.
                plugins = (List) composite.OooOo(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), plugins);
                seen |= 1;
            } else {
                o000OOo_2.OooO0O0(index);
                return null;
            }
        }
        composite.endStructure(serialDescriptor);
        // Example: input holding "plugins" gives seen = 1. An empty object leaves seen = 0 and
        // plugins null.
        return new FeaturePluginData(seen, plugins, null);
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(@NotNull Encoder encoder, @NotNull Object obj) {
        FeaturePluginData featurePluginData = (FeaturePluginData) obj;
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        // beginStructure and endStructure must bracket the write; the fields themselves are
        // written inside write$Self$app.
        FeaturePluginData.write$Self$app(featurePluginData, composite, serialDescriptor);
        composite.endStructure(serialDescriptor);
    }

    @Override
    @NotNull
    public KSerializer[] typeParametersSerializers() {
        return SerializationHelper.EMPTY_SERIALIZERS;
    }
}

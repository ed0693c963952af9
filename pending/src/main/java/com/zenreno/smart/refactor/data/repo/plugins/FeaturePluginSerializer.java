/*
 * Converts FeaturePlugin to and from kotlinx.serialization encoders and decoders as a six-element
 * structure: moduleType, version, apiLevel, url, pluginLevel and scope. The static descriptor
 * fixes each element's index by the order of its addElement call. childSerializers lists string or
 * int serializers in that same order, and deserialize switches on the same indices, so all three
 * must be changed together when an element is added or moved. Writing goes through
 * FeaturePlugin.write$Self$app, between beginStructure and endStructure.
 */
package com.zenreno.smart.refactor.data.repo.plugins;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import serialsupport.GeneratedSerialDescriptor;
import serialsupport.StringSerializer;
import serialsupport.SerializationHelper;
import serialsupport.IntSerializer;

import com.horcrux.svg.o000OOo_2;

import org.jetbrains.annotations.NotNull;

public final class FeaturePluginSerializer implements GeneratedSerializer {
    @NotNull
    private static final SerialDescriptor descriptor;
    @NotNull
    public static final FeaturePluginSerializer INSTANCE = new FeaturePluginSerializer();

    static {
        // The count 6 must match the six addElement calls that follow.
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("com.zenreno.smart.refactor.data.repo.plugins.FeaturePlugin", INSTANCE, 6);
        generatedDescriptor.addElement("moduleType", true);
        generatedDescriptor.addElement("version", true);
        generatedDescriptor.addElement("apiLevel", true);
        generatedDescriptor.addElement("url", true);
        generatedDescriptor.addElement("pluginLevel", true);
        generatedDescriptor.addElement("scope", true);
        descriptor = generatedDescriptor;
    }

    @Override
    @NotNull
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Position i holds the serializer for element i: strings at 0, 3 and 5, ints at 1, 2 and
        // 4.
        return new KSerializer[]{stringSerializer, intSerializer, intSerializer, stringSerializer, intSerializer, stringSerializer};
    }

    @Override
    public Object deserialize(@NotNull Decoder decoder) {
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // Bit mask of the elements that were present in the input
        int seen = 0;
        // Elements missing from the input keep these starting values, 0 for the ints and null for
        // the strings.
        int version = 0;
        boolean reading = true;
        int apiLevel = 0;
        int pluginLevel = 0;
        String moduleType = null;
        String url = null;
        String scope = null;
        while (reading) {
            // Keys may arrive in any order. Each known index stores its value and sets its own
            // bit, and -1 ends the loop.
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                moduleType = composite.decodeStringElement(serialDescriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                // The bits double with each index, so index i sets 1 << i, from 1 for moduleType
                // up to 32 for scope.
                version = composite.decodeIntElement(serialDescriptor, 1);
                seen |= 2;
            } else if (index == 2) {
                apiLevel = composite.decodeIntElement(serialDescriptor, 2);
                seen |= 4;
            } else if (index == 3) {
                url = composite.decodeStringElement(serialDescriptor, 3);
                seen |= 8;
            } else if (index == 4) {
                pluginLevel = composite.decodeIntElement(serialDescriptor, 4);
                seen |= 16;
            } else if (index == 5) {
                scope = composite.decodeStringElement(serialDescriptor, 5);
                seen |= 32;
            } else {
                o000OOo_2.OooO0O0(index);
                return null;
            }
        }
        composite.endStructure(serialDescriptor);
        // Worked example: input holding only version and url sets seen to 2 | 8 = 10, passes null
        // for moduleType and scope, and passes 0 for apiLevel and pluginLevel.
        return new FeaturePlugin(seen, moduleType, version, apiLevel, url, pluginLevel, scope, null);
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(@NotNull Encoder encoder, @NotNull Object obj) {
        FeaturePlugin featurePlugin = (FeaturePlugin) obj;
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        FeaturePlugin.write$Self$app(featurePlugin, composite, serialDescriptor);
        composite.endStructure(serialDescriptor);
    }

    @Override
    @NotNull
    public KSerializer[] typeParametersSerializers() {
        return SerializationHelper.EMPTY_SERIALIZERS;
    }
}

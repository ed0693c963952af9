/*
 * Reads and writes a DoubleElement as a structure with one required double field, "value", at
 * index 0, through kotlinx.serialization's composite encoder and decoder. The static block creates
 * one shared INSTANCE and the descriptor that getDescriptor returns to every call. Unlike
 * DockType's field, "value" is never optional, so it is written even when it is 0.0, and the field
 * index, serializer and name must stay in step.
 */
package com.zenreno.smart.react.mapv2.model.data;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import org.jetbrains.annotations.NotNull;

public final class DoubleElementSerializer implements GeneratedSerializer<DoubleElement> {
    public static final @NotNull DoubleElementSerializer INSTANCE;
    private final static @NotNull SerialDescriptor descriptor;

    public DoubleElementSerializer() {
    }

    @Override
    public KSerializer[] childSerializers() {
        // Array position matches the descriptor's element index: index 0 is the double field.
        return new KSerializer[]{DoubleSerializer.INSTANCE};
    }

    @Override
    public DoubleElement deserialize(Decoder decoder) {
        SerialDescriptor desc = this.getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean reading = true;
        double value = 0.0;
        // seen1 becomes 1 only once "value" is read; with no field, value stays 0.0 and seen1
        // stays 0 when the object is built.
        int seen1 = 0;

        while (reading) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    // no more elements
                    reading = false;
                    break;
                case 0:
                    value = input.decodeDoubleElement(desc, 0);
                    seen1 = 1;
                    break;
                default:
                    // Any index other than -1 or 0 is passed to throwUnknownField, and no object
                    // is built.
                    SerializerSupport.SerializationHelper.throwUnknownField(index);
                    return null;
            }
        }

        input.endStructure(desc);
        // The structure is closed before construction so the decoder has consumed the whole
        // object.
        return new DoubleElement(value, seen1);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, DoubleElement element) {
        DoubleElement value = (DoubleElement) element;
        SerialDescriptor desc = this.getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        // Written without a default check, so a value of 0.0 still appears in the output.
        output.encodeDoubleElement(desc, 0, value.value);
        output.endStructure(desc);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        DoubleElementSerializer it = new DoubleElementSerializer();
        INSTANCE = it;
        // INSTANCE is assigned first because the descriptor takes it as owner; the serial name
        // keeps the nested PrimitiveElement.DoubleElement form.
        PluginGeneratedSerialDescriptor it2 = new PluginGeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.PrimitiveElement.DoubleElement", (GeneratedSerializer) it, 1);
        it2.addElement("value", false);
        descriptor = (SerialDescriptor) it2;
    }
}

/*
 * Reads and writes a StringElement as a structure with one required string field, "value", at
 * index 0, through kotlinx.serialization's composite encoder and decoder. The static block builds
 * one shared INSTANCE and the descriptor that every call reads via getDescriptor, so the field
 * index, its serializer and its name must stay aligned across these three places.
 */
package com.zenreno.smart.react.mapv2.model.data;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class StringElementSerializer implements GeneratedSerializer<StringElement> {
    public static final @NotNull StringElementSerializer INSTANCE;
    private final static @NotNull SerialDescriptor descriptor;

    public StringElementSerializer() {
    }

    @Override
    public KSerializer[] childSerializers() {
        // Position in this array must match the element index in the descriptor: index 0 is the
        // string field.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public StringElement deserialize(Decoder decoder) {
        SerialDescriptor desc = this.getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean reading = true;
        String value = null;
        // seen1 records whether "value" arrived; if the input has no field, value stays null and
        // seen1 stays 0 when the object is built.
        int seen1 = 0;

        while (reading) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    // no more elements
                    reading = false;
                    break;
                case 0:
                    value = input.decodeStringElement(desc, 0);
                    seen1 = 1;
                    break;
                default:
                    // Any index other than -1 or 0 is handed to o000OOo_2.OooO0O0, and decoding
                    // stops without a result.
                    o000OOo_2.OooO0O0(index);
                    return null;
            }
        }

        input.endStructure(desc);
        // endStructure must run before the object is built so the decoder can close the structure
        // it opened.
        return new StringElement(seen1, value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, StringElement element) {
        StringElement value = (StringElement) element;
        SerialDescriptor desc = this.getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        // The field is always written, even when it holds an empty string, because the descriptor
        // marks it as not optional.
        output.encodeStringElement(desc, 0, value.value);
        output.endStructure(desc);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        StringElementSerializer it = new StringElementSerializer();
        INSTANCE = it;
        // INSTANCE is set first because the descriptor takes the serializer as its owner; the
        // serial name keeps the nested PrimitiveElement.StringElement form that peers must also
        // use.
        PluginGeneratedSerialDescriptor it2 = new PluginGeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.PrimitiveElement.StringElement", (GeneratedSerializer) it, 1);
        it2.addElement("value", false);
        descriptor = (SerialDescriptor) it2;
    }
}

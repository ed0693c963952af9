/*
 * Maps an element to a bare JSON primitive rather than to a structure. Decoding accepts only a
 * JsonDecoder: it reads the raw JsonElement and turns it into an element through
 * ParcelWriter.toPrimitiveElement. Encoding writes a StringElement as a plain string and a
 * DoubleElement as a plain double, so the wrapper's "value" field name never shows up in the
 * output.
 */
package com.zenreno.smart.react.mapv2.model.data;

import androidx.room.o000O00O_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;

import org.jetbrains.annotations.NotNull;

public final class PrimitiveElementSerializer implements KSerializer {
    public static final @NotNull PrimitiveElementSerializer INSTANCE;
    public static final @NotNull SerialDescriptor descriptor;

    public PrimitiveElementSerializer() {
    }

    @Override
    public final @NotNull SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // Any other decoder, such as a non-JSON format, fails here with a SerializationException.
        JsonDecoder jsonDecoder = decoder instanceof JsonDecoder ? (JsonDecoder)decoder : null;
        if (jsonDecoder == null) {
            throw new SerializationException("This class can be loaded only by JSON");
        } else {
            return ParcelWriter.toPrimitiveElement(jsonDecoder.decodeJsonElement());
        }
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast throws ClassCastException when the value is not an Element2.
        Element2 e = (Element2)value;

        if(e instanceof StringElement) {
            // Example: a StringElement holding "abc" is written as the string "abc", not as
            // {"value":"abc"}.
            encoder.encodeString(((StringElement)e).getValue());
        } else if(e instanceof DoubleElement) {
            encoder.encodeDouble(((DoubleElement)e).value);
        }
    }

    static {
        PrimitiveElementSerializer serializer = new PrimitiveElementSerializer();
        INSTANCE = serializer;
        // The class descriptor is named "PrimitiveElement" and is built with no type-parameter
        // descriptors.
        descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("PrimitiveElement", new SerialDescriptor[0], SerializerSupport.NO_ELEMENTS);
    }
}

/*
 * Encodes and decodes BoolValue as a structure with a single element, value, at index 0. The
 * static block creates INSTANCE and then the descriptor, and getDescriptor hands that descriptor
 * to both serialize and deserialize. deserialize records each decoded field in a bit mask and
 * leaves the required-field check to the BoolValue constructor.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import org.jetbrains.annotations.NotNull;

import serializers.BooleanSerializer;
import serializers.GeneratedSerialDescriptor;

public final class BoolValueSerializer implements GeneratedSerializer {

    @NotNull
    private static final SerialDescriptor descriptor;
    public static final BoolValueSerializer INSTANCE;

    static {
        BoolValueSerializer serializer = new BoolValueSerializer();
        INSTANCE = serializer;

        GeneratedSerialDescriptor serialDescriptor =
                new GeneratedSerialDescriptor("BoolValue", serializer, 1);
        // Elements get indices in the order they are added, so value is index 0, the index
        // deserialize matches and serialize writes.
        serialDescriptor.addElement("value", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] {BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        int decoding = 1;
        // one bit per decoded field
        int seenFields = 0;
        boolean value = false;

        // The loop reads indices until decodeElementIndex returns -1. If value never comes, it
        // stays false and seenFields stays 0.
        while (decoding != 0) {
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if (index != -1) {
                if (index == 0) {
                    value = compositeDecoder.decodeBooleanElement(serialDesc, 0);
                    seenFields |= 0b1;
                } else {
                    // Any index other than 0 or -1 is passed to OooO0O0, and null is returned
                    // before endStructure.
                    com.horcrux.svg.o000OOo_2.OooO0O0(index);
                    return null;
                }
            } else {
                decoding = 0;
            }
        }

        // With value present the mask is 1 here, so the constructor check passes.
        compositeDecoder.endStructure(serialDesc);
        return new BoolValue(seenFields, value);
    }

    @NotNull
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        BoolValue value = (BoolValue) obj;
        SerialDescriptor serialDesc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        // value is always written at index 0, so encoded output always carries the field the
        // decoder requires.
        compositeEncoder.encodeBooleanElement(serialDesc, 0, value.value);
        compositeEncoder.endStructure(serialDesc);
    }
}

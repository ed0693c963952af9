/*
 * Reads and writes CleanedWalls through kotlinx serialization under a serial name ending in Data.
 * A static block creates the shared instance and an eight-element descriptor whose addElement
 * order sets the indices 0 to 7 used by childSerializers, deserialize and serialize; element 6 is
 * the boolean verify and the rest are doubles. deserialize gathers values plus a seen-bitmask into
 * the bitmask constructor of CleanedWalls, and serialize skips any element still at 0.0 or false
 * when the format does not encode defaults.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import org.jetbrains.annotations.NotNull;

public final class DataSerializer implements GeneratedSerializer {
    public static final DataSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        DataSerializer instance = new DataSerializer();
        INSTANCE = instance;
        // The 8 must match the addElement calls below; this string, not the CleanedWalls class
        // name, is the name the descriptor reports.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.Data", instance, 8);
        // true flags each element optional, which fits deserialize: any element absent from the
        // input stays at its default instead of being required.
        generatedDescriptor.addElement("blockNum", true);
        generatedDescriptor.addElement("height", true);
        generatedDescriptor.addElement("left", true);
        generatedDescriptor.addElement("length", true);
        generatedDescriptor.addElement("offset", true);
        generatedDescriptor.addElement("top", true);
        generatedDescriptor.addElement("verify", true);
        generatedDescriptor.addElement("width", true);
        descriptor = generatedDescriptor;
    }

    @NotNull
    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @NotNull
    @Override
    public KSerializer[] typeParametersSerializers() {
        // There are no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @NotNull
    @Override
    public KSerializer[] childSerializers() {
        KSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        KSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // Position 6 must stay booleanSerializer because element 6, verify, is decoded and encoded
        // as a boolean while every other position is a double.
        return new KSerializer[]{doubleSerializer, doubleSerializer, doubleSerializer, doubleSerializer, doubleSerializer, doubleSerializer, booleanSerializer, doubleSerializer};
    }

    @Override
    public Object deserialize(@NotNull Decoder decoder) {
        SerialDescriptor descriptor = DataSerializer.descriptor;
        CompositeDecoder d = decoder.beginStructure(descriptor);
        boolean done = false;
        int seenFields = 0;
        // The locals are declared in a different order from the elements, but each is assigned
        // only from its own index, so this order has no effect.
        boolean verify = false;
        double width = (double) 0.0F;
        double top = (double) 0.0F;
        double offset = (double) 0.0F;
        double length = (double) 0.0F;
        double left = (double) 0.0F;
        double height = (double) 0.0F;
        double blockNum = (double) 0.0F;

        // Each pass asks for the next element index; -1 means the input has no more, and indices
        // may come in any order or repeat, with the last value kept.
        while (true) {
            int index = d.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    done = true;
                    break;
                case 0:
                    blockNum = d.decodeDoubleElement(descriptor, 0);
                    seenFields |= 0x0001;
                    break;
                case 1:
                    height = d.decodeDoubleElement(descriptor, 1);
                    seenFields |= 0x0002;
                    break;
                case 2:
                    left = d.decodeDoubleElement(descriptor, 2);
                    seenFields |= 0x0004;
                    break;
                case 3:
                    length = d.decodeDoubleElement(descriptor, 3);
                    seenFields |= 0x0008;
                    break;
                case 4:
                    offset = d.decodeDoubleElement(descriptor, 4);
                    seenFields |= 0x0010;
                    break;
                case 5:
                    top = d.decodeDoubleElement(descriptor, 5);
                    seenFields |= 0x0020;
                    break;
                case 6:
                    // The only boolean element; setting bit 0x0040 lets the constructor keep a
                    // decoded true.
                    verify = d.decodeBooleanElement(descriptor, 6);
                    seenFields |= 0x0040;
                    break;
                case 7:
                    width = d.decodeDoubleElement(descriptor, 7);
                    seenFields |= 0x0080;
                    break;
                // Indices above 7 go to throwUnknownField; null is returned only if that helper
                // returns.
                default:
                    // unknown element index
                    SerializerSupport.SerializationHelper.throwUnknownField(index);
                    return null;
            }

            if (done) {
                d.endStructure(descriptor);
                // seenFields goes first to fit the nine-argument constructor; for example input
                // holding only top and width gives seenFields 0x00A0.
                return new CleanedWalls(seenFields, blockNum, height, left, length, offset, top, verify, width);
            }
        }
    }

    @Override
    public void serialize(@NotNull Encoder encoder, Object value) {
        CleanedWalls obj = (CleanedWalls) value;
        SerialDescriptor descriptor = DataSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Each element is written when the format asks for defaults or its value is not exactly
        // 0.0; -0.0 and NaN compare unequal to 0.0 and so are written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || Double.compare(obj.blockNum, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 0, obj.blockNum);
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || Double.compare(obj.height, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 1, obj.height);
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || Double.compare(obj.left, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 2, obj.left);
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || Double.compare(obj.length, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 3, obj.length);
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || Double.compare(obj.offset, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 4, obj.offset);
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || Double.compare(obj.top, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 5, obj.top);
        }
        // For the boolean only true counts as non-default, so false is left out unless the format
        // encodes defaults.
        if (output.shouldEncodeElementDefault(descriptor, 6) || obj.verify) {
            output.encodeBooleanElement(descriptor, 6, obj.verify);
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || Double.compare(obj.width, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 7, obj.width);
        }
        // An all-default CleanedWalls may produce an empty structure here, which deserialize turns
        // back into the same all-zero object.
        output.endStructure(descriptor);
    }
}

/*
 * Converts CenterInfo to and from any kotlinx serialization format by walking its seven double
 * elements by hand. A static initializer builds the shared instance and a descriptor listing the
 * elements in constructor order. That order fixes the indices used by childSerializers,
 * deserialize and serialize, so all of them must change together. Decoding collects values plus a
 * seen-bitmask and passes both to CenterInfo's eight-argument constructor; encoding writes each
 * element unless it is 0.0 and the format skips defaults.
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

public final class CenterInfoSerializer implements GeneratedSerializer {
    public static final CenterInfoSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        CenterInfoSerializer instance = new CenterInfoSerializer();
        INSTANCE = instance;
        // The 7 must equal the number of addElement calls below; the string given here, not the
        // Java class, is the name this descriptor reports.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.CenterInfo", instance, 7);
        // Passing true marks each element optional, matching deserialize, which never demands an
        // element and leaves any absent one at 0.0.
        generatedDescriptor.addElement("count", true);
        generatedDescriptor.addElement("maxX", true);
        generatedDescriptor.addElement("maxY", true);
        generatedDescriptor.addElement("minX", true);
        generatedDescriptor.addElement("minY", true);
        generatedDescriptor.addElement("x", true);
        generatedDescriptor.addElement("y", true);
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
        // CenterInfo is not generic, so there are no type-parameter serializers to report.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @NotNull
    @Override
    public KSerializer[] childSerializers() {
        // One DoubleSerializer per element, in descriptor index order 0 to 6.
        KSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        return new KSerializer[]{doubleSerializer, doubleSerializer, doubleSerializer, doubleSerializer, doubleSerializer, doubleSerializer, doubleSerializer};
    }

    @Override
    public Object deserialize(@NotNull Decoder decoder) {
        SerialDescriptor descriptor = CenterInfoSerializer.descriptor;
        // Every decode call below goes through this composite decoder, which is closed with
        // endStructure once the end marker arrives.
        CompositeDecoder d = decoder.beginStructure(descriptor);
        boolean done = false;
        int seenFields = 0;
        double count = (double) 0.0F;
        double maxX = (double) 0.0F;
        double maxY = (double) 0.0F;
        double minX = (double) 0.0F;
        double minY = (double) 0.0F;
        double x = (double) 0.0F;
        double y = (double) 0.0F;

        // Loops until the decoder reports index -1, meaning no more elements; elements may arrive
        // in any order, and if one arrives twice the later value wins while its bit just stays
        // set.
        while (true) {
            int index = d.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    done = true;
                    break;
                case 0:
                    count = d.decodeDoubleElement(descriptor, 0);
                    seenFields |= 0x0001;
                    break;
                case 1:
                    maxX = d.decodeDoubleElement(descriptor, 1);
                    seenFields |= 0x0002;
                    break;
                case 2:
                    maxY = d.decodeDoubleElement(descriptor, 2);
                    seenFields |= 0x0004;
                    break;
                case 3:
                    minX = d.decodeDoubleElement(descriptor, 3);
                    seenFields |= 0x0008;
                    break;
                case 4:
                    minY = d.decodeDoubleElement(descriptor, 4);
                    seenFields |= 0x0010;
                    break;
                case 5:
                    x = d.decodeDoubleElement(descriptor, 5);
                    seenFields |= 0x0020;
                    break;
                case 6:
                    y = d.decodeDoubleElement(descriptor, 6);
                    seenFields |= 0x0040;
                    break;
                // Any index outside 0 to 6 goes to throwUnknownField; the null return is reached
                // only if that helper returns normally.
                default:
                    // unknown element index
                    SerializerSupport.SerializationHelper.throwUnknownField(index);
                    return null;
            }

            if (done) {
                d.endStructure(descriptor);
                // Unread elements reach the constructor as 0.0 with their bit clear; for example
                // input holding only x gives seenFields 0x0020 and a CenterInfo whose other six
                // values are 0.0.
                return new CenterInfo(count, maxX, maxY, minX, minY, x, y, seenFields);
            }
        }
    }

    @Override
    public void serialize(@NotNull Encoder encoder, Object value) {
        CenterInfo obj = (CenterInfo) value;
        SerialDescriptor descriptor = CenterInfoSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Writes count unless it equals 0.0 and the format opts out of encoding defaults;
        // Double.compare makes -0.0 and NaN non-default, so both are always written. The following
        // blocks apply the same rule to each element.
        if (output.shouldEncodeElementDefault(descriptor, 0) || Double.compare(obj.count, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 0, obj.count);
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || Double.compare(obj.maxX, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 1, obj.maxX);
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || Double.compare(obj.maxY, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 2, obj.maxY);
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || Double.compare(obj.minX, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 3, obj.minX);
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || Double.compare(obj.minY, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 4, obj.minY);
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || Double.compare(obj.x, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 5, obj.x);
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || Double.compare(obj.y, (double) 0.0F) != 0) {
            output.encodeDoubleElement(descriptor, 6, obj.y);
        }
        // Elements omitted above were exactly 0.0, and deserialize fills absent elements with 0.0,
        // so a round trip restores them.
        output.endStructure(descriptor);
    }
}

/*
 * Converts Point2 to and from a two-element structure whose elements x and y are optional ints.
 * Decoding reads element indexes until the decoder signals the end, storing each value and setting
 * a bit per element seen; the Point2 mask constructor then zeroes any coordinate whose bit is
 * clear. Encoding leaves out a coordinate equal to 0 unless the encoder requests defaults, which
 * matches the zero fallback on decode.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import org.jetbrains.annotations.NotNull;

public final class PointSerializer implements GeneratedSerializer {
    public static final PointSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        final PointSerializer instance = new PointSerializer();
        INSTANCE = instance;
        // The element count of 2 and the order of addElement calls fix index 0 as x and index 1 as
        // y; the true flag marks both optional.
        SerializerSupport.GeneratedSerialDescriptor serialDescriptor = new SerializerSupport.GeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.Point", instance, 2);
        serialDescriptor.addElement("x", true);
        serialDescriptor.addElement("y", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One IntSerializer per element, in index order x then y.
        return new KSerializer[]{SerializerSupport.IntSerializer.INSTANCE, SerializerSupport.IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = PointSerializer.descriptor;
        final CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // Loop flag; cleared once decodeElementIndex returns -1, the end-of-structure signal.
        int i= 1;
        // Bit mask of elements read: bit 0 for x, bit 1 for y.
        int i2= 0;
        // i3 collects y (index 1) and i4 collects x (index 0); both stay 0 if their element never
        // appears.
        int i3= 0;
        int i4= 0;
        while (i != 0) {
            final int index= compositeDecoder.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Indexes outside -1, 0 and 1 go to the unknown-field helper; return null
                        // runs only if it returns.
                        SerializerSupport.SerializationHelper.throwUnknownField(index);
                        return null;
                    }
                    i3= compositeDecoder.decodeIntElement(descriptor, 1);
                    i2= (i2 | 0x2);
                }
                else {
                    i4= compositeDecoder.decodeIntElement(descriptor, 0);
                    i2= (i2 | 0x1);
                }
            }else{
                i = 0;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Arguments go as mask, x, y, so i4 comes before i3; input {y=4} gives mask 2 and
        // Point(x=0, y=4).
        return new Point2(i2, i4, i3);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final Point2 point = (Point2) o;
        final int y = point.y;
        final int x = point.x;
        final SerialDescriptor descriptor = PointSerializer.descriptor;
        final CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        final boolean encodeDefaults = compositeEncoder.shouldEncodeElementDefault(descriptor, 0);
        // A zero coordinate is omitted unless defaults are requested, so Point(0, 5) writes only
        // y.
        if (encodeDefaults || x != 0) {
            compositeEncoder.encodeIntElement(descriptor, 0, x);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || y != 0) {
            compositeEncoder.encodeIntElement(descriptor, 1, y);
        }
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return SerializerSupport.SerializationHelper.EMPTY_SERIALIZERS;
    }
}

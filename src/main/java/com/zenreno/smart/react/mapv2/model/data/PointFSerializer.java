/*
 * Converts PointF2 to and from a two-element structure whose elements x and y are optional floats.
 * Decoding asks the decoder for element indexes until it signals the end, reading each float by
 * its index and recording which arrived in a bit mask that the PointF2 mask constructor turns into
 * zero defaults. Encoding leaves out a coordinate equal to +0.0f unless the encoder requests
 * defaults, so an omitted coordinate decodes back to the same 0.0f.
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

public final class PointFSerializer implements GeneratedSerializer {
    public static final PointFSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        final PointFSerializer instance = new PointFSerializer();
        INSTANCE = instance;
        // The element count of 2 and the order of addElement calls fix the indexes 0 for x and 1
        // for y used below; the true flag marks each element optional.
        final SerializerSupport.GeneratedSerialDescriptor generatedSerialDescriptor = new SerializerSupport.GeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.PointF", instance, 2);
        generatedSerialDescriptor.addElement("x", true);
        generatedSerialDescriptor.addElement("y", true);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One serializer per element, in index order: slot 0 for x, slot 1 for y.
        return new KSerializer[]{SerializerSupport.FloatSerializer.INSTANCE, SerializerSupport.FloatSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = PointFSerializer.descriptor;
        final CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // Loop flag; stays 1 until decodeElementIndex returns -1, the end-of-structure signal.
        int i= 1;
        float x_ = 0.0f;
        float y_ = 0.0f;
        // Bit mask of elements actually read: bit 0 for x, bit 1 for y, passed as seen to PointF2.
        int i2= 0;
        while (i != 0) {
            final int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than -1, 0 or 1 goes to the unknown-field helper; the
                        // return null is reached only if that helper returns.
                        SerializerSupport.SerializationHelper.throwUnknownField(index);
                        return null;
                    }
                    y_ = compositeDecoder.decodeFloatElement(descriptor, 1);
                    i2= (i2 | 0x2);
                }
                else {
                    x_ = compositeDecoder.decodeFloatElement(descriptor, 0);
                    i2= (i2 | 0x1);
                }
            }else{
                i= 0;
            }
        }
        // endStructure closes the decoder's structure before the point is built; input holding
        // only y gives mask 2 and PointF2(2, 0.0f, y).
        compositeDecoder.endStructure(descriptor);
        return new PointF2(i2, x_, y_);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final PointF2 pointF = (PointF2) o;
        final float y = pointF.y;
        final float x = pointF.x;
        final SerialDescriptor descriptor = PointFSerializer.descriptor;
        final CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // A coordinate of exactly +0.0f is skipped unless defaults are requested; -0.0f and NaN
        // compare unequal to 0.0f and are written.
        final boolean encodeDefaults = compositeEncoder.shouldEncodeElementDefault(descriptor, 0);
        if (encodeDefaults || Float.compare(x, 0.0f) != 0) {
            compositeEncoder.encodeFloatElement(descriptor, 0, x);
        }
        // Same rule for y at index 1, checked on its own, so {x=0, y=3} writes only y.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || Float.compare(y, 0.0f) != 0) {
            compositeEncoder.encodeFloatElement(descriptor, 1, y);
        }
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // PointF2 has no type parameters, so no serializers are supplied for them.
        return SerializerSupport.SerializationHelper.EMPTY_SERIALIZERS;
    }
}

/*
 * Hand-written kotlinx.serialization serializer for QA, a structure with two required string
 * elements, sessionId and question. A single shared INSTANCE holds a descriptor built once in the
 * static block. deserialize reads elements in any order the decoder reports and records which ones
 * arrived in a bitmask. That mask goes to QA's constructor, which receives both values. serialize
 * delegates field writing to QA.write$Self$app between beginStructure and endStructure.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import org.jetbrains.annotations.NotNull;

import serialization.GeneratedSerialDescriptor;
import serialization.SerializationHelper;
import serialization.StringElementSerializer;

public final class QaSerializer implements GeneratedSerializer {
    public static final QaSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        QaSerializer qaSerializer = new QaSerializer();
        INSTANCE = qaSerializer;
        // The 2 is the element count and must match the two addElement calls below and the two
        // serializers in childSerializers.
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("com.zenreno.smart.refactor.ui.plugins.modules.QA", qaSerializer, 2);
        // false marks the element as not optional, so formats treat it as required.
        generatedSerialDescriptor.addElement("sessionId", false);
        generatedSerialDescriptor.addElement("question", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // One string serializer per element, in descriptor index order: index 0 is sessionId and
        // index 1 is question.
        StringElementSerializer serializer = StringElementSerializer.INSTANCE;
        return new KSerializer[]{serializer, serializer};
    }

    @Override // kotlinx.serialization.KSerializer
    public final QA deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);

        // str3 and str4 stay null if their element never appears; i2 collects one bit per element
        // that was seen.
        boolean z = true;
        String str3 = null;
        String str4 = null;
        int i2 = 0;
        while (z) {
            // Returns -1 (CompositeDecoder.DECODE_DONE) once the structure has no more elements,
            // which ends the loop.
            int index = compositeDecoder.decodeElementIndex(descriptor2);
            if (index == -1) {
                z = false;
            } else if (index == 0) {
                str3 = compositeDecoder.decodeStringElement(descriptor2, 0);
                // Bit 1 records sessionId; for example, reading both elements leaves i2 = 3, and
                // reading only question leaves i2 = 2.
                i2 |= 1;
            } else {
                if (index != 1) {
                    // Any index other than 0 or 1 is rejected, so unknown elements stop decoding
                    // instead of being skipped.
                    throw new UnknownFieldException(index);
                }
                str4 = compositeDecoder.decodeStringElement(descriptor2, 1);
                i2 |= 2;
            }
        }
        // endStructure must follow beginStructure on the same descriptor before the result is
        // built.
        compositeDecoder.endStructure(descriptor2);
        // The seen-mask is passed along with the values; the trailing null fills QA's last
        // constructor parameter.
        return new QA(i2, str3, str4, null);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object o) {
        QA qa = (QA) o;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
        // QA writes its own elements; this method only opens and closes the structure around that
        // call.
        QA.write$Self$app(qa, compositeEncoder, descriptor2);
        compositeEncoder.endStructure(descriptor2);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        return SerializationHelper.EMPTY_SERIALIZERS;
    }
}

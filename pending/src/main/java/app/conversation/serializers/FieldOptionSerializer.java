/*
 * Converts FieldOption values to and from a structure with two required string elements, name at
 * index 0 and label at index 1. The static block builds the descriptor once, and getDescriptor,
 * childSerializers, deserialize and serialize all rely on those same indices. deserialize takes
 * indices in whatever order the decoder reports them until it returns -1, keeping one bit per
 * element seen, then builds the FieldOption. serialize writes both strings in index order inside
 * one beginStructure/endStructure pair.
 */
package app.conversation.serializers;

import com.horcrux.svg.UnknownFieldHandler;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import serialization.GeneratedSerialDescriptor;
import serialization.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class FieldOptionSerializer implements GeneratedSerializer {

    public static final FieldOptionSerializer INSTANCE = new FieldOptionSerializer();

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The element count 2 must match the addElement calls that follow; false marks each
        // element as not optional.
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("zendesk.lorlavex.android.model.FieldOption", INSTANCE, 2);
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("label", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) StringSerializer.INSTANCE, (KSerializer) StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // Bit 1 means name was read and bit 2 means label: both give 3, label alone gives 2.
        int seenMask = 0;
        String name = null;
        String label = null;
        while (true) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0, 1 or -1 goes to onUnknownIndex; if that call
                        // returns, the result is null and endStructure is not called.
                        UnknownFieldHandler.onUnknownIndex(index);
                        return null;
                    }

                    label = composite.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                    continue;
                }

                name = composite.decodeStringElement(serialDescriptor, 0);
                seenMask |= 1;
                continue;
            }

            // Reached only after -1, closing the structure opened by beginStructure before the
            // FieldOption is built.
            composite.endStructure(serialDescriptor);
            return new FieldOption(seenMask, name, label);
        }
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        FieldOption option = (FieldOption) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        composite.encodeStringElement(serialDescriptor, 0, option.name);
        composite.encodeStringElement(serialDescriptor, 1, option.label);
        composite.endStructure(serialDescriptor);
    }
}

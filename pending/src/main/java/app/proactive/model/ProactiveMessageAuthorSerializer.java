/*
 * Converts ProactiveMessageAuthor values to and from a kotlinx.serialization structure holding one
 * string element, displayName. The static block creates the shared INSTANCE and its descriptor.
 * Both serialize and deserialize open a structure on that descriptor, handle element 0, then close
 * it.
 */
package app.proactive.model;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import serialization.GeneratedSerializableDescriptor;
import serialization.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProactiveMessageAuthorSerializer implements GeneratedSerializer {

    public static final ProactiveMessageAuthorSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        ProactiveMessageAuthorSerializer serializer = new ProactiveMessageAuthorSerializer();
        INSTANCE = serializer;

        // The descriptor receives this serializer and an element count of 1, matching the single
        // element added here and the single entry in childSerializers.
        GeneratedSerializableDescriptor generator = new GeneratedSerializableDescriptor(
                "zendesk.android.internal.solsavel.campaigntriggerservice.model" +
                        ".jwt.ProactiveMessageAuthor", serializer, 1);
        generator.addElement("displayName", false);

        descriptor = generator;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A value of another type throws ClassCastException, and a null value throws
        // NullPointerException at getClass before any structure is opened.
        ProactiveMessageAuthor msg = (ProactiveMessageAuthor) value;

        msg.getClass();
        SerialDescriptor descriptor = ProactiveMessageAuthorSerializer.descriptor;

        CompositeEncoder output = encoder.beginStructure(descriptor);

        output.encodeStringElement(descriptor, 0, msg.displayName);

        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ProactiveMessageAuthorSerializer.descriptor;

        CompositeDecoder input = decoder.beginStructure(descriptor);

        String displayName = null;
        boolean unfinished = true;
        int pos = 0;
        while (unfinished) {
            // The index from OooOOO0 drives the loop: -1 stops it, 0 reads displayName, and any
            // other index goes to o000OOo_2.OooO0O0 and returns null without reaching
            // endStructure.
            int i = input.OooOOO0(descriptor);
            switch (i) {
                case -1:
                    unfinished = false;
                    break;
                case 0:
                    displayName = input.decodeStringElement(descriptor, 0);
                    // Bit 0 records that displayName arrived, and a repeated index 0 only
                    // overwrites the string. For example, one displayName gives pos 1, while an
                    // empty structure gives pos 0 and a null displayName.
                    pos |= 0b1;
                    break;

                default:
                    o000OOo_2.OooO0O0(i);
                    return null;
            }
        }

        input.endStructure(descriptor);

        return new ProactiveMessageAuthor(pos, displayName);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{ StringSerializer.INSTANCE };
    }
}

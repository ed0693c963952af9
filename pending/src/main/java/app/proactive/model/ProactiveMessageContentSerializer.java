/*
 * Encodes and decodes ProactiveMessageContent as a structure whose only element is the string
 * text. The static block creates INSTANCE and the one-element descriptor that both directions use.
 * Decoding returns the text it read and a bit mask of seen elements, which together build a
 * ProactiveMessageContent.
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

public final class ProactiveMessageContentSerializer implements GeneratedSerializer {

    public static final ProactiveMessageContentSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        ProactiveMessageContentSerializer serializer = new ProactiveMessageContentSerializer();
        INSTANCE = serializer;

        // Element count 1 pairs with the one addElement call below and the one StringSerializer
        // returned by childSerializers.
        GeneratedSerializableDescriptor generator = new GeneratedSerializableDescriptor(
                "zendesk.android.internal.solsavel.campaigntriggerservice.model" +
                        ".jwt.ProactiveMessageContent", serializer, 1);
        generator.addElement("text", false);

        descriptor = generator;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Passing a non-ProactiveMessageContent throws ClassCastException. Passing null throws
        // NullPointerException from getClass before encoding starts.
        ProactiveMessageContent msg = (ProactiveMessageContent) value;

        msg.getClass();
        SerialDescriptor descriptor = ProactiveMessageContentSerializer.descriptor;

        CompositeEncoder output = encoder.beginStructure(descriptor);

        output.encodeStringElement(descriptor, 0, msg.text);

        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ProactiveMessageContentSerializer.descriptor;

        CompositeDecoder input = decoder.beginStructure(descriptor);

        String text = null;
        boolean unfinished = true;
        int pos = 0;
        while (unfinished) {
            // Each pass asks OooOOO0 for an index. -1 ends the loop and 0 reads text. Any other
            // index is handed to o000OOo_2.OooO0O0, and the method returns null while the
            // structure is still open.
            int i = input.OooOOO0(descriptor);
            switch (i) {
                case -1:
                    unfinished = false;
                    break;
                case 0:
                    text = input.decodeStringElement(descriptor, 0);
                    // Bit 0 is set once text is read, so present text gives pos 1 and missing text
                    // gives pos 0 with text still null. Duplicate entries keep only the last
                    // string.
                    pos |= 0b1;
                    break;

                default:
                    o000OOo_2.OooO0O0(i);
                    return null;
            }
        }

        input.endStructure(descriptor);

        return new ProactiveMessageContent(pos, text);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{ StringSerializer.INSTANCE };
    }
}

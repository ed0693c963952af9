/*
 * Converts ArticleValueType to and from a kotlinx.serialization structure with one string element,
 * "senderType". The shared INSTANCE and its static descriptor serve every call. Decoding loops
 * until the decoder reports the end, records whether the element appeared, and passes that flag
 * with the value to the ArticleValueType constructor; encoding writes the single string.
 */
package analytics.model;

import serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class ArticleValueTypeSerializer implements GeneratedSerializer {
    public static final ArticleValueTypeSerializer INSTANCE = new ArticleValueTypeSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 1 matches the one addElement call, which gives "senderType" index
        // 0.
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.analyticskit.android.model.AnalyticsValueType.ArticleValueType", INSTANCE, 1);
        generatedSerialDescriptor.addElement("senderType", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One string serializer, at position 0, matching the only element index.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder input) {
        SerialDescriptor sd = ArticleValueTypeSerializer.descriptor;
        CompositeDecoder decoder = input.beginStructure(sd);
        int count = 1;
        String senderType = null;
        // set once the element has been read
        int seen = 0;
        while (count != 0) {
            // -1 marks the end of the structure and clears count; any other value is an element
            // index.
            int elementIndex = decoder.decodeElementIndex(sd);
            if (elementIndex != -1) {
                if (elementIndex == 0) {
                    senderType = decoder.decodeStringElement(sd, 0);
                    // If senderType appears more than once, the last value read wins and seen
                    // stays 1.
                    seen = 1;
                } else {
                    // Indices other than 0 are rejected through UnknownFieldException.raise, and
                    // null is returned without endStructure.
                    UnknownFieldException.raise(elementIndex);
                    return null;
                }
            } else {
                count = 0;
            }
        }
        decoder.endStructure(sd);
        // When the input has no senderType, seen is 0 and senderType is null when passed to the
        // constructor.
        return new ArticleValueType(seen, senderType);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ArticleValueTypeSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ArticleValueType value = (ArticleValueType) obj;
        SerialDescriptor serialDesc = ArticleValueTypeSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // The getter's value is always written as element 0, whatever it holds.
        output.encodeStringElement(serialDesc, 0, value.getSenderType());
        output.endStructure(serialDesc);
    }
}

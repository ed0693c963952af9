/*
 * Converts ConversationExtensionValueType to and from a kotlinx.serialization structure with two
 * string elements, "launchType" and "size". A shared INSTANCE holds a static descriptor whose
 * indices drive both the decode branches and the encode order. Decoding loops until the decoder
 * reports the end, marks each element read in a bit mask, and hands the mask and both values to
 * the ConversationExtensionValueType constructor; encoding writes both strings in index order.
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

public final class ConversationExtensionValueTypeSerializer implements GeneratedSerializer {
    public static final ConversationExtensionValueTypeSerializer INSTANCE = new ConversationExtensionValueTypeSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The count of 2 matches the two addElement calls, giving launchType index 0 and size
        // index 1.
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.analyticskit.android.model.AnalyticsValueType.ConversationExtensionValueType", INSTANCE, 2);
        generatedSerialDescriptor.addElement("launchType", false);
        generatedSerialDescriptor.addElement("size", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Both elements are strings, so the same serializer fills positions 0 and 1.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder input) {
        SerialDescriptor sd = ConversationExtensionValueTypeSerializer.descriptor;
        CompositeDecoder decoder = input.beginStructure(sd);
        int count = 1;
        // bit mask of the elements read
        int seen = 0;
        String launchType = null;
        String size = null;
        while (count != 0) {
            // Elements can arrive in either order; each pass reads one index, and -1 ends the
            // loop.
            int elementIndex = decoder.decodeElementIndex(sd);
            if (elementIndex != -1) {
                if (elementIndex == 0) {
                    launchType = decoder.decodeStringElement(sd, 0);
                    seen |= 1;
                } else if (elementIndex == 1) {
                    size = decoder.decodeStringElement(sd, 1);
                    // The bit for size is 2, so reading only size leaves seen at 2, and reading
                    // both gives 1 | 2 = 3.
                    seen |= 2;
                } else {
                    // Any index other than 0 or 1 is passed to UnknownFieldException.raise, and
                    // null is returned without endStructure.
                    UnknownFieldException.raise(elementIndex);
                    return null;
                }
            } else {
                count = 0;
            }
        }
        decoder.endStructure(sd);
        // Elements that never appeared stay null, and their bit is clear in seen.
        return new ConversationExtensionValueType(seen, launchType, size);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ConversationExtensionValueTypeSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ConversationExtensionValueType value = (ConversationExtensionValueType) obj;
        SerialDescriptor serialDesc = ConversationExtensionValueTypeSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Both elements are always written, launchType first and then size, with no presence
        // check.
        output.encodeStringElement(serialDesc, 0, value.getLaunchType());
        output.encodeStringElement(serialDesc, 1, value.getSize());
        output.endStructure(serialDesc);
    }
}

/*
 * Converts AnalyticsEventsDto to and from a kotlinx.serialization structure with one element,
 * "events". A single shared INSTANCE owns a static descriptor built once in the static
 * initializer, and getDescriptor, deserialize and serialize all use that one descriptor. The
 * element's serializer always comes from the first entry of AnalyticsEventsDto.childSerializers,
 * so reading and writing use the same serializer. Decoding loops over element indices until the
 * decoder signals the end, then builds the object from the list and a presence flag; encoding
 * writes the list and closes the structure.
 */
package analytics;

import com.horcrux.svg.o000OOo_2;

import java.util.List;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsEventsDtoSerializer implements GeneratedSerializer {
    public static final AnalyticsEventsDtoSerializer INSTANCE = new AnalyticsEventsDtoSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is declared above this block, and Java runs static initializers in textual
        // order, so it is already non-null when passed here; the count of 1 must match the single
        // addElement call below.
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.analyticskit.android.internal.model.AnalyticsEventsDto", INSTANCE, 1);
        generatedSerialDescriptor.addElement("events", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Uses the same lazily held serializer that deserialize and serialize use for element 0,
        // so the reported child serializer matches what is actually read and written.
        return new KSerializer[]{(KSerializer) AnalyticsEventsDto.childSerializers[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder input) {
        SerialDescriptor sd = AnalyticsEventsDtoSerializer.descriptor;
        CompositeDecoder decoder = input.beginStructure(sd);
        // Acts as the loop flag: it stays 1 until decodeElementIndex returns -1, the end of the
        // structure.
        int count = 1;
        // set once the element has been read
        int seen = 0;
        // Starts as null and is passed back into the element read as its previous value, so a
        // repeated "events" element is read with the list from the earlier read.
        List events = null;
        while (count != 0) {
            int elementIndex = decoder.decodeElementIndex(sd);
            if (elementIndex != -1) {
                if (elementIndex == 0) {
                    events = (List) decoder.OooOo(sd, 0, (DeserializationStrategy) AnalyticsEventsDto.childSerializers[0].getValue(), events);
                    seen = 1;
                } else {
                    // Any index other than 0 or -1 is passed to o000OOo_2.OooO0O0, and deserialize
                    // returns null without calling endStructure.
                    o000OOo_2.OooO0O0(elementIndex);
                    return null;
                }
            } else {
                count = 0;
            }
        }
        decoder.endStructure(sd);
        // seen is 1 only if "events" appeared; with no element it stays 0 and events stays null,
        // and both go to the constructor unchanged.
        return new AnalyticsEventsDto(seen, events);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return AnalyticsEventsDtoSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AnalyticsEventsDto value = (AnalyticsEventsDto) obj;
        SerialDescriptor serialDesc = AnalyticsEventsDtoSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Always writes element 0 from value.events, with no check for null or an empty list.
        output.OooOoO(serialDesc, 0, (SerializationStrategy) AnalyticsEventsDto.childSerializers[0].getValue(), value.events);
        output.endStructure(serialDesc);
    }
}

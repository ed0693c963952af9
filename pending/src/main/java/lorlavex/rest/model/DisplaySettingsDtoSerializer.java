/*
 * Converts DisplaySettingsDto to and from a kotlinx structure with one string element keyed
 * "imageAspectRatio". A static block builds the single INSTANCE and the shared descriptor. Both
 * serialize and deserialize open a structure on that descriptor, work only with element index 0,
 * and then close it. The key name, the element count and index 0 must therefore stay in step
 * across the static block and both methods.
 */
package lorlavex.rest.model;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import org.jetbrains.annotations.NotNull;

import serialization.GeneratedSerializableDescriptor;
import serialization.StringSerializer;

public final class DisplaySettingsDtoSerializer implements GeneratedSerializer {
    public static final DisplaySettingsDtoSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The serializer is created before the descriptor because the descriptor constructor takes
        // it. The count 1 must equal the number of addElement calls that follow.
        DisplaySettingsDtoSerializer displaySettingsDtoSerializer = new DisplaySettingsDtoSerializer();
        INSTANCE = displaySettingsDtoSerializer;
        GeneratedSerializableDescriptor generatedSerializableDescriptor = new GeneratedSerializableDescriptor("zendesk.lorlavex.android.internal.rest.model.DisplaySettingsDto", displaySettingsDtoSerializer, 1);
        // The element gets index 0 from the order of the calls, and false marks it as not
        // optional.
        generatedSerializableDescriptor.addElement("imageAspectRatio", false);
        descriptor = generatedSerializableDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        // Records which elements were read as a bit mask: 1 once index 0 is seen, 0 if none was.
        int i = 0;
        String str = null;
        while (z) {
            // Reads indices until the decoder returns -1 for the end of the structure. For
            // example, {"imageAspectRatio":"16:9"} gives 0 and then -1, which leaves str as "16:9"
            // and i as 1. A repeated key overwrites str.
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    // unknown element index
                    o000OOo_2.OooO0O0(decodeElementIndex);
                    return null;
                }
                str = beginStructure.decodeStringElement(serialDescriptor, 0);
                i = 1;
            } else {
                z = false;
            }
        }
        // Closes the structure opened above, before the DTO is built.
        beginStructure.endStructure(serialDescriptor);
        // Passes the mask and the value together. For an empty structure they are 0 and null, and
        // the DTO constructor decides what to do with that.
        return new DisplaySettingsDto(i, str);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        DisplaySettingsDto value = (DisplaySettingsDto) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Writes the one field at index 0, matching the order in the descriptor.
        beginStructure.encodeStringElement(serialDescriptor, 0, value.imageAspectRatio);
        beginStructure.endStructure(serialDescriptor);
    }
}

/*
 * Converts TypingSettings to and from a structured encoding with a single boolean element named
 * "enabled". INSTANCE is created in the static block before the descriptor that references it, and
 * every method uses that one descriptor. Decoding records in a bit mask whether the element
 * arrived and passes the mask with the value to the TypingSettings constructor.
 */
package app.conversation.serializers;

import serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.BooleanSerializer;
import serialization.GeneratedSerialDescriptor;

public final class TypingSettingsSerializer implements GeneratedSerializer {
    @NotNull
    public static final TypingSettingsSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = TypingSettingsSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean decoding = true;
        int seenFields = 0;
        // If no enabled element arrives, the value stays false and the mask stays 0, and the
        // constructor receives both.
        boolean enabled = false;
        while(decoding) {
            // The loop keeps reading indices until -1 reports that no elements remain. A repeated
            // index 0 overwrites the earlier value.
            int elementIndex = compositeDecoder.decodeElementIndex(descriptor);
            if(elementIndex == -1) {
                decoding = false;
            }
            else if(elementIndex == 0) {
                enabled = compositeDecoder.decodeBooleanElement(descriptor, 0);
                seenFields = (int)(seenFields | 0x1);
            }
            else {
                // Any index other than 0 and -1 is handed to UnknownFieldException.raise, and the
                // method returns null instead of a result.
                UnknownFieldException.raise(elementIndex);
                return null;
            }
        }
        // The structure is closed only after the loop ends, pairing the beginStructure call above.
        compositeDecoder.endStructure(descriptor);
        return new TypingSettings(seenFields, enabled);
    }

    @Override  // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return TypingSettingsSerializer.descriptor;
    }

    @Override  // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object value) {
        TypingSettings settings = (TypingSettings)value;
        SerialDescriptor descriptor = TypingSettingsSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Only the boolean is written, and the seen-fields mask is never part of the output.
        compositeEncoder.encodeBooleanElement(descriptor, 0, settings.enabled);
        compositeEncoder.endStructure(descriptor);
    }

    static {
        // INSTANCE is assigned first because the descriptor constructor receives it.
        INSTANCE = new TypingSettingsSerializer();
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("zendesk.lorlavex.android.model.TypingSettings", TypingSettingsSerializer.INSTANCE, 1);
        generatedDescriptor.addElement("enabled", false);
        descriptor = generatedDescriptor;
    }
}

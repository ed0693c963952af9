/*
 * Converts ChannelIntegration objects to and from any kotlinx.serialization format as a two-field
 * structure: a nullable, optional string _id at index 0 and a required string type at index 1. One
 * shared instance builds the descriptor once in the static block, and childSerializers,
 * deserialize and serialize all use the same field indices. Decoding records which fields arrived
 * in a bitmask that is passed to the ChannelIntegration constructor. Encoding leaves out a null id
 * unless the format asks for defaults.
 */
package settings.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import app.logging.Logger2;

import serialization.GeneratedSerialDescriptor;

import kotlinx.serialization.internal.StringSerializer;

import serialization.UnknownFieldException;

import org.jetbrains.annotations.NotNull;

public final class ChannelIntegrationSerializer implements GeneratedSerializer {

    /**
     * Shared singleton, created before the descriptor because the descriptor refers back to it.
     */
    public static final ChannelIntegrationSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        ChannelIntegrationSerializer channelIntegrationSerializer = new ChannelIntegrationSerializer();
        INSTANCE = channelIntegrationSerializer;

        // The element count of 2 must match the addElement calls below.
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor(
                "zendesk.android.settings.internal.model.ChannelIntegration", channelIntegrationSerializer, 2);
        // The true flag marks _id as optional, so input may omit it, while type is required.
        generatedDescriptor.addElement("_id", true);
        generatedDescriptor.addElement("type", false);

        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[] {Logger2.nullable(stringSerializer), stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = this.getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
        String str = null;
        int reading = 1;
        // one bit per field that was read
        int bitMask = 0;
        String str2 = null;
        while (reading != 0) {
            // Formats may return indices in any order, so the loop runs until -1 signals the end
            // of the structure.
            int index = compositeDecoder.decodeElementIndex(descriptor2);
            switch (index) {
                case -1:
                    reading = 0;
                    break;
                case 0:
                    // The current str is passed as the previous value, so a repeated _id replaces
                    // the earlier one.
                    str = (String) compositeDecoder.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, str);
                    // Bit value 1 marks _id as seen; input with both fields gives bitMask 3, and
                    // type alone gives 2.
                    bitMask |= 1;
                    break;
                case 1:
                    str2 = compositeDecoder.decodeStringElement(descriptor2, 1);
                    bitMask |= 2;
                    break;
                default:
                    // Any index other than -1, 0 or 1 is handed to UnknownFieldException.raise.
                    UnknownFieldException.raise(index);
                    return null;
            }
        }
        compositeDecoder.endStructure(descriptor2);
        // The bitmask goes with the two values, so the constructor learns which fields were
        // present in the input.
        return new ChannelIntegration(bitMask, str, str2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ChannelIntegration channelIntegration = (ChannelIntegration) value;
        // Dereferences the value, so a null argument fails here before any encoding starts.
        channelIntegration.getClass();
        String str = channelIntegration.getId();

        SerialDescriptor descriptor2 = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);

        // A null id is left out entirely unless the format asks for default values to be encoded.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2, 0) || str != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, str);
        }
        // type is written every time because it is a required field.
        compositeEncoder.encodeStringElement(descriptor2, 1, channelIntegration.getType());
        compositeEncoder.endStructure(descriptor2);
    }
}

/*
 * Encodes and decodes SettingsResponseDto as a structure with one element, settings at index 0,
 * whose value is handled by the shared SettingsDtoSerializer. The static block builds the
 * descriptor once, and every method uses it to open and close the structure. Deserialization loops
 * over element indices, records in a bitmask whether settings was read, and passes that mask with
 * the decoded value to the SettingsResponseDto constructor.
 */
package settings.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import org.jetbrains.annotations.NotNull;

import serialization.GeneratedDescriptorBuilder;

public final class SettingsResponseDtoSerializer implements GeneratedSerializer {

    public static final SettingsResponseDtoSerializer instance = new SettingsResponseDtoSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(
            @NotNull Encoder encoder,
            Object obj
    ) {
        SettingsResponseDto self = (SettingsResponseDto)obj;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeSerializableElement(desc, 0, SettingsDtoSerializer.instance, self.settings);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(@NotNull Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Stays null if the input never supplies index 0; the mask then stays 0, and the
        // constructor receives both values.
        Object settings = null;
        int seen = 0;
        boolean running = true;

        while (running) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    int updatedSeen = seen | 1;
                    // The value decoded so far is passed as the previous value, and the mask is
                    // updated only after this call returns.
                    settings = input.decodeSerializableElement(
                            desc,
                            0,
                            SettingsDtoSerializer.instance,
                            settings
                    );
                    seen = updatedSeen;
                    break;
                default:
                    com.horcrux.svg.o000OOo_2.OooO0O0(index);
                    return null;
            }
        }

        input.endStructure(desc);
        return new SettingsResponseDto(seen, (SettingsDto)settings);
    }

    @Override
    @NotNull
    public final KSerializer[] childSerializers() {
        // Lists the single child serializer, in element-index order.
        return (new KSerializer[]{SettingsDtoSerializer.instance});
    }

    static {
        GeneratedDescriptorBuilder buildersd = new GeneratedDescriptorBuilder(
                "zendesk.android.settings.internal.model.SettingsResponseDto",
                instance,
                1
        );
        // Marked not optional, so the descriptor reports settings as a required element.
        buildersd.addElement("settings", false);
        descriptor = (SerialDescriptor)buildersd;
    }
}

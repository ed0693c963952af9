/*
 * Converts Schedule values to and from a one-element structure holding frequency, encoded through
 * FrequencyEnumSerializer. The static descriptor is shared by every method. deserialize hands its
 * seen mask to the Schedule constructor, which throws when bit 0 is missing.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import com.horcrux.svg.o000OOo_2;

import org.jetbrains.annotations.NotNull;

import serialization.GeneratedSerialDescriptor;

import zendesk.android.internal.solsavel.model.Frequency;

public final class ScheduleSerializer implements GeneratedSerializer {
    public static final ScheduleSerializer INSTANCE = new ScheduleSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The element count 1 matches the single addElement call, so frequency has index 0.
        GeneratedSerialDescriptor serialDescriptor = new GeneratedSerialDescriptor("zendesk.android.internal.solsavel.model.Schedule", INSTANCE, 1);
        serialDescriptor.addElement("frequency", false);
        descriptor = serialDescriptor;
    }

    /**
     * 频率 自定义解析器
     *
     * @return KSerializer[]
     */
    @Override
    @NotNull
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer[]{FrequencyEnumSerializer.INSTANCE};
    }

    @Override
    @NotNull
    public final Object deserialize(@NotNull Decoder decoder) {

        SerialDescriptor serialDescriptor = ScheduleSerializer.descriptor;

        CompositeDecoder input = decoder.beginStructure(serialDescriptor);

        boolean hasNext = true;

        Frequency frequency = null;
        // Set to 1 once frequency is read. It stays 0 when the input has no frequency, and
        // Schedule then reports the field as missing.
        int index = 0;

        while (hasNext) {

            int elementIndex = input.decodeElementIndex(serialDescriptor);

            switch (elementIndex) {
                case 0:
                    // The earlier frequency is supplied as the previous value if the element
                    // appears twice.
                    frequency = (Frequency) input.decodeSerializableElement(serialDescriptor, 0, FrequencyEnumSerializer.INSTANCE, frequency);
                    index = 1 | index;
                    break;
                case -1:
                    hasNext = false;
                    break;
                default:
                    // Any other index goes to o000OOo_2.unknownField, and null is returned without
                    // calling endStructure.
                    o000OOo_2.unknownField(elementIndex);
                    return null;
            }
        }

        input.endStructure(serialDescriptor);

        // Construction throws here when index is 0, so a Schedule is returned only when frequency
        // was seen.
        return new Schedule(index, frequency);
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(@NotNull Encoder encoder, Object o) {

        Schedule value = (Schedule) o;

        // Dereferencing value makes a null argument fail with NullPointerException before
        // beginStructure.
        value.getClass();

        SerialDescriptor serialDescriptor = ScheduleSerializer.descriptor;

        CompositeEncoder output = encoder.beginStructure(serialDescriptor);

        output.encodeSerializableElement(serialDescriptor, 0, FrequencyEnumSerializer.INSTANCE, value.frequency);

        output.endStructure(serialDescriptor);

    }
}

/*
 * Converts Trigger2 values to and from a two-element structure: a TriggerType named type and a
 * nullable Integer named duration. The static descriptor is shared by every method. Element 0 goes
 * through TriggerTypeEnumSerializer and element 1 through IntSerializer. Decoding collects the
 * elements into a seen mask, and encoding always writes type but may leave duration out.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import logging.Logger2;

import com.horcrux.svg.o000OOo_2;

import org.jetbrains.annotations.NotNull;

import serializers.GeneratedSerialDescriptor;
import serializers.IntSerializer;

import zendesk.android.internal.solsavel.model.TriggerType;

public final class TriggerSerializer implements GeneratedSerializer {
    public static final TriggerSerializer INSTANCE = new TriggerSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // Only duration is added with true as its second argument, and it is the one element that
        // serialize can skip.
        GeneratedSerialDescriptor serialDescriptor = new GeneratedSerialDescriptor("zendesk.android.internal.solsavel.model.Trigger", INSTANCE, 2);
        serialDescriptor.addElement("type", false);
        serialDescriptor.addElement("duration", true);
        descriptor = serialDescriptor;
    }


    @Override
    @NotNull
    public final KSerializer<?>[] childSerializers() {

        // The Int serializer for duration is passed through Logger2.nullable, which pairs with the
        // nullable decode and encode calls used for element 1.
        KSerializer<?> nullableIntSerializer = Logger2.nullable(IntSerializer.INSTANCE);

        return new KSerializer[]{TriggerTypeEnumSerializer.INSTANCE, nullableIntSerializer};
    }

    @Override
    @NotNull
    public final Object deserialize(@NotNull Decoder decoder) {

        SerialDescriptor serialDescriptor = TriggerSerializer.descriptor;

        CompositeDecoder input = decoder.beginStructure(serialDescriptor);

        boolean hasNext = true;

        TriggerType type = null;
        Integer duration = null;

        // Bit 1 marks type and bit 2 marks duration, so input carrying only type gives a mask of
        // 1.
        int index = 0;

        while (hasNext) {

            int elementIndex = input.decodeElementIndex(serialDescriptor);

            switch (elementIndex) {
                case -1:
                    hasNext = false;
                    break;
                case 0:
                    type = (TriggerType) input.decodeSerializableElement(serialDescriptor, 0, TriggerTypeEnumSerializer.INSTANCE, type);
                    index = 1 | index;
                    break;
                case 1:
                    // The nullable call accepts an explicit null for duration, and bit 2 is still
                    // set because the element was present.
                    duration = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, duration);
                    index = 2 | index;
                    break;
                default:
                    // Unknown indexes go to o000OOo_2.OooO0O0, and the method returns null without
                    // calling endStructure.
                    o000OOo_2.OooO0O0(elementIndex);
                    return null;
            }
        }

        input.endStructure(serialDescriptor);
        // A duration that was absent and one sent as null are both null here; only the mask tells
        // them apart.
        return new Trigger2(index, type, duration);
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(@NotNull Encoder encoder, Object o) {

        Trigger2 value = (Trigger2) o;

        // This dereferences value, so a null argument throws NullPointerException before encoding
        // starts.
        value.getClass();

        SerialDescriptor serialDescriptor = TriggerSerializer.descriptor;

        CompositeEncoder output = encoder.beginStructure(serialDescriptor);

        TriggerTypeEnumSerializer serializer = TriggerTypeEnumSerializer.INSTANCE;

        TriggerType type = value.triggerType;
        Integer duration = value.duration;
        output.encodeSerializableElement(serialDescriptor, 0, serializer, type);

        boolean bool;

        // bool being true means duration is skipped. That happens only when output.OooOOO returns
        // false and duration is null. For example, a null duration with OooOOO false writes type
        // alone, while OooOOO true writes duration even when it is null.
        if (!output.OooOOO(serialDescriptor)) {
            bool = duration != null ? false : true;
        } else {
            bool = false;
        }

        if (!bool) {
            output.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, duration);
        }

        output.endStructure(serialDescriptor);

    }
}

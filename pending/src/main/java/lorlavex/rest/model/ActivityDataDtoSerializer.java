/*
 * Converts ActivityData objects to and from a one-element structure with kotlinx.serialization.
 * The only element is "type", a non-null string. A static descriptor, built once in the static
 * block, is shared by deserialize, serialize and getDescriptor. childSerializers gives one string
 * serializer for that single slot. Decoding reads element indices until the decoder reports it is
 * done, then builds the object from the type and a mask recording whether it was read.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class ActivityDataDtoSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so INSTANCE is already set when the block passes it to the
     * descriptor constructor.
     */
    public static final ActivityDataDtoSerializer INSTANCE = new ActivityDataDtoSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        int continueReading = 1;
        // bit set once the "type" element has been read
        int seenMask = 0;
        String type = null;
        // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) when no elements remain. If
        // "type" never arrives, ActivityData receives a null type and a mask of 0.
        while (continueReading != 0) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index != -1) {
                if (index == 0) {
                    type = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenMask = 1;
                } else {
                    // Any index other than 0 is handed to o000OOo_2.OooO0O0, and then null is
                    // returned without reaching endStructure.
                    o000OOo_2.OooO0O0(index);
                    return null;
                }
            } else {
                continueReading = 0;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new ActivityData(seenMask, type);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ActivityData activityData = (ActivityData) value;
        SerialDescriptor serialDescriptor = descriptor;
        // Dereferencing the value makes a null argument throw NullPointerException before
        // beginStructure runs.
        activityData.getClass();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeStringElement(serialDescriptor, 0, activityData.type);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.ActivityDataDto", INSTANCE, 1);
        // The false argument marks "type" as not optional.
        generatedSerialDescriptor.addElement("type", false);
        descriptor = generatedSerialDescriptor;
    }
}

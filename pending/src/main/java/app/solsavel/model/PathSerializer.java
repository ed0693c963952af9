/*
 * Converts Path2 values to and from a three-element structure of path_id, zrl_version and
 * condition. A single descriptor, built once in the static block, is shared by childSerializers,
 * deserialize and serialize, so indexes 0, 1 and 2 must mean the same element in all of them.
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

import serializers.GeneratedSerialDescriptor;
import serializers.StringSerializer;

public final class PathSerializer implements GeneratedSerializer {
    public static final PathSerializer INSTANCE = new PathSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The count 3 matches the three addElement calls below, whose order fixes the indexes 0 to
        // 2 used by deserialize and serialize.
        GeneratedSerialDescriptor serialDescriptor = new GeneratedSerialDescriptor("zendesk.android.internal.solsavel.model.Path", INSTANCE, 3);
        serialDescriptor.addElement("path_id", false);
        serialDescriptor.addElement("zrl_version", false);
        serialDescriptor.addElement("condition", false);
        descriptor = serialDescriptor;
    }

    @Override
    @NotNull
    public final KSerializer<?>[] childSerializers() {
        // Order follows the element indexes: two string serializers, then ConditionSerializer for
        // index 2.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, ConditionSerializer.INSTANCE};
    }

    @Override
    @NotNull
    public final Object deserialize(@NotNull Decoder decoder) {

        SerialDescriptor serialDescriptor = PathSerializer.descriptor;

        CompositeDecoder input = decoder.beginStructure(serialDescriptor);

        boolean hasNext = true;

        String pathId = null;
        String zrlVersion = null;
        Condition2 condition = null;

        // Bit mask of elements seen: 1 for path_id, 2 for zrl_version, 4 for condition. An input
        // with only path_id and condition yields 5.
        int index = 0;

        // Elements may arrive in any order, and the loop ends when decodeElementIndex returns -1.
        while (hasNext) {
            int elementIndex = input.decodeElementIndex(serialDescriptor);

            switch (elementIndex) {
                case 0:
                    pathId = input.decodeStringElement(serialDescriptor, 0);
                    index = 1 | index;
                    break;
                case 1:
                    zrlVersion = input.decodeStringElement(serialDescriptor, 1);
                    index = 2 | index;
                    break;
                case 2:
                    // The earlier condition is passed as the previous value when the element
                    // repeats.
                    condition = (Condition2) input.decodeSerializableElement(serialDescriptor, 2, ConditionSerializer.INSTANCE, condition);
                    index = 4 | index;
                    break;
                case -1:
                    hasNext = false;
                    break;
                default:
                    // Any index outside 0 to 2 goes to o000OOo_2.OooO0O0, and the method returns
                    // null without calling endStructure.
                    o000OOo_2.OooO0O0(elementIndex);
                    return null;
            }
        }

        input.endStructure(serialDescriptor);

        // The seen mask is passed with the three values, and any value whose element never arrived
        // is still null.
        return new Path2(index, pathId, zrlVersion, condition);
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(@NotNull Encoder encoder, Object o) {

        Path2 value = (Path2) o;

        // Calling getClass dereferences value, so a null argument fails with NullPointerException
        // before the structure is begun.
        value.getClass();

        SerialDescriptor serialDescriptor = PathSerializer.descriptor;

        CompositeEncoder output = encoder.beginStructure(serialDescriptor);

        // All three elements are written every time, in index order, whatever their values.
        output.encodeStringElement(serialDescriptor, 0, value.pathId);
        output.encodeStringElement(serialDescriptor, 1, value.zrlVersion);
        output.encodeSerializableElement(serialDescriptor, 2, ConditionSerializer.INSTANCE, value.condition);

        output.endStructure(serialDescriptor);
    }
}

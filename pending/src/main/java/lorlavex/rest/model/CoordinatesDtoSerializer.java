/*
 * Turns CoordinatesDto into a two-element structure of doubles and back, with element 0 named lat
 * and element 1 named long. The static block builds the single instance and the descriptor that
 * every method shares. Encoding and decoding both address elements by those indexes, so the
 * addElement order must stay in step with them.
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

import serialization.DoubleElementKind;
import serialization.GeneratedSerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class CoordinatesDtoSerializer implements GeneratedSerializer {
    public static final CoordinatesDtoSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        DoubleElementKind doubleSerializer = DoubleElementKind.INSTANCE;
        return new KSerializer[]{doubleSerializer, doubleSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder struct = decoder.beginStructure(desc);
        boolean loop = true;

        // Zero is only a starting value. An element the input lacks leaves its bit clear, and the
        // CoordinatesDto constructor then rejects the mask.
        double lat = 0.0D;
        double _long = 0.0D;
        // bit mask of the fields read so far
        int bits0 = 0;

        while(loop) {
            // Elements may arrive in any order, and -1 marks the end of the structure.
            int index = struct.decodeElementIndex(desc);
            switch(index) {
                case -1:
                    loop = false;
                    break;
                case 0:
                    lat = struct.decodeDoubleElement(desc, 0);
                    bits0 |= 1;
                    break;
                case 1:
                    _long = struct.decodeDoubleElement(desc, 1);
                    bits0 |= 1 << 1;
                    break;
                default:
                    // Any index other than -1, 0 or 1 is passed to this call, and no object is
                    // returned.
                    o000OOo_2.OooO0O0(index);
                    return null;
            }
        }

        struct.endStructure(desc);
        return new CoordinatesDto(lat, _long, bits0);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        CoordinatesDto coordinates = (CoordinatesDto)obj;
        // Calling getClass makes a null argument fail with a NullPointerException before the
        // structure is opened.
        coordinates.getClass();
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeDoubleElement(desc, 0, coordinates.latitude);
        output.encodeDoubleElement(desc, 1, coordinates.longitude);
        output.endStructure(desc);

    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        CoordinatesDtoSerializer instance = new CoordinatesDtoSerializer();
        INSTANCE = instance;
        // The count 2 matches the two elements added below and the bits 1 and 2 that the decoder
        // sets for them.
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.CoordinatesDto", instance, 2);
        generatedDescriptor.addElement("lat", false);
        generatedDescriptor.addElement("long", false);
        descriptor = generatedDescriptor;
    }
}

/*
 * Converts UserColorsSchemePersistence to and from kotlinx.serialization formats as a structure of
 * two fields, light and dark, each handled by the AfterLoginUseCase serializer. A static block
 * builds the single instance and its descriptor before any use. Both serialize and deserialize
 * open a structure on that descriptor, work on fields by index (0 for light, 1 for dark) and then
 * close it. Decoding records which fields appeared in a bitmask that is passed to the constructor.
 */
package zendesk.android.internal.usercolors;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import o00oOo00.o00O0O0O_2;

import o0OOOOOo.o0000OO0_2;

import org.jetbrains.annotations.NotNull;

public final class UserColorsSchemePersistenceSerializer implements GeneratedSerializer {
    public static final UserColorsSchemePersistenceSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        UserColorsSchemePersistenceSerializer userColorsSchemePersistenceSerializer = new UserColorsSchemePersistenceSerializer();
        INSTANCE = userColorsSchemePersistenceSerializer;
        // The 2 is the element count and must match the two OooOO0 calls below, whose order fixes
        // light at index 0 and dark at index 1.
        o0000OO0_2 generatedSerialDescriptor = new o0000OO0_2("zendesk.android.internal.usercolors.UserColorsSchemePersistence", userColorsSchemePersistenceSerializer, 2);
        generatedSerialDescriptor.OooOO0("light", false);
        generatedSerialDescriptor.OooOO0("dark", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        AfterLoginUseCase colorsSerializer = AfterLoginUseCase.INSTANCE;
        // Returns one child serializer per element, in index order; both fields wrap the same
        // AfterLoginUseCase serializer through o00O0O0O_2.Oooo000.
        return new KSerializer[]{o00O0O0O_2.Oooo000(colorsSerializer), o00O0O0O_2.Oooo000(colorsSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        UserColorsPersistence userColorsPersistence = null;
        boolean z = true;
        UserColorsPersistence userColorsPersistence2 = null;
        int i = 0;
        while (z) {
            // Indices are read until -1 marks the end of the structure, so fields may arrive in
            // any order.
            int decodeElementIndex = beginStructure.OooOOO0(serialDescriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // The current value is passed back in with each read. Bit 1 of i records that
                // light was read and bit 2 records dark, so a structure with both fields ends with
                // i = 3.
                userColorsPersistence = (UserColorsPersistence) beginStructure.OooOO0o(serialDescriptor, 0, AfterLoginUseCase.INSTANCE, userColorsPersistence);
                i |= 1;
            } else {
                // Any index other than -1, 0 or 1 is handed to o000OOo_2.OooO0O0, and then the
                // method returns null without building an object.
                if (decodeElementIndex != 1) {
                    o000OOo_2.OooO0O0(decodeElementIndex);
                    return null;
                }
                userColorsPersistence2 = (UserColorsPersistence) beginStructure.OooOO0o(serialDescriptor, 1, AfterLoginUseCase.INSTANCE, userColorsPersistence2);
                i |= 2;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Both values and the mask go to the constructor, and a value stays null when its field
        // never appeared.
        return new UserColorsSchemePersistence(i, userColorsPersistence, userColorsPersistence2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        UserColorsSchemePersistence userColorsSchemePersistence = (UserColorsSchemePersistence) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        AfterLoginUseCase colorsSerializer = AfterLoginUseCase.INSTANCE;
        // Light is written at index 0 and dark at index 1, matching the descriptor order that
        // decoding relies on.
        beginStructure.OooO0oo(serialDescriptor, 0, colorsSerializer, userColorsSchemePersistence.light);
        beginStructure.OooO0oo(serialDescriptor, 1, colorsSerializer, userColorsSchemePersistence.dark);
        beginStructure.endStructure(serialDescriptor);
    }
}

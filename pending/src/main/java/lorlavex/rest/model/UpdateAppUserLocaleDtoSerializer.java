/*
 * Reads and writes UpdateAppUserLocaleDto as a kotlinx structure with one required string element
 * named "locale". A static initializer builds the lone INSTANCE together with the descriptor that
 * both directions share. The encoder and decoder each begin a structure on that descriptor, handle
 * index 0 and end the structure. Renaming the key or adding a field means changing the descriptor,
 * childSerializers and both methods together.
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

public final class UpdateAppUserLocaleDtoSerializer implements GeneratedSerializer {
    public static final UpdateAppUserLocaleDtoSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor needs the serializer passed into it, so the serializer is built first.
        // Its element count of 1 matches the single addElement call.
        UpdateAppUserLocaleDtoSerializer updateAppUserLocaleDtoSerializer = new UpdateAppUserLocaleDtoSerializer();
        INSTANCE = updateAppUserLocaleDtoSerializer;
        GeneratedSerializableDescriptor generatedSerializableDescriptor = new GeneratedSerializableDescriptor("zendesk.lorlavex.android.internal.rest.model.UpdateAppUserLocaleDto", updateAppUserLocaleDtoSerializer, 1);
        // The first call becomes index 0, and false means the element is not optional.
        generatedSerializableDescriptor.addElement("locale", false);
        descriptor = generatedSerializableDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Lists the children in descriptor index order: a StringSerializer for "locale".
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        // Starts at 0 and becomes 1 only after "locale" has been decoded, so it tells the DTO
        // whether the field arrived.
        int i = 0;
        String str = null;
        while (z) {
            // Loops until -1 signals the end. For example, {"locale":"fr"} yields index 0, which
            // sets str to "fr" and i to 1, and then -1 stops the loop.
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
        // Ends the structure that beginStructure opened, and must run before the result is
        // returned.
        beginStructure.endStructure(serialDescriptor);
        // Hands over the mask with the value. For input without "locale" these are 0 and null.
        return new UpdateAppUserLocaleDto(i, str);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        UpdateAppUserLocaleDto value = (UpdateAppUserLocaleDto) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Writes the locale string as element 0, the only index the descriptor defines.
        beginStructure.encodeStringElement(serialDescriptor, 0, value.locale);
        beginStructure.endStructure(serialDescriptor);
    }
}

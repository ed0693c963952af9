/*
 * Encodes and decodes Integration as a two-element structure: id, a string at index 0, and type,
 * an IntegrationType at index 1. The serializer for type is taken from slot 1 of the lazy array
 * Integration.childSerializers. This means childSerializers, deserialize and serialize all depend
 * on that array's layout. deserialize records each field it reads in a bit mask and passes the
 * mask and both values, either of which may be null, to the Integration constructor.
 */
package app.solsavel.model;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import org.jetbrains.annotations.NotNull;

import serializers.GeneratedSerialDescriptor;
import serializers.StringSerializer;

import zendesk.android.internal.solsavel.model.IntegrationType;

public final class IntegrationSerializer implements GeneratedSerializer {

    @NotNull
    private static final SerialDescriptor descriptor;
    public static final IntegrationSerializer INSTANCE;

    static {
        IntegrationSerializer serializer = new IntegrationSerializer();
        INSTANCE = serializer;

        GeneratedSerialDescriptor serialDescriptor =
                new GeneratedSerialDescriptor(
                        "zendesk.android.internal.solsavel.model.Integration", serializer, 2);
        // Elements are indexed in the order they are added, so id is 0 and type is 1; these are
        // the indices deserialize matches and serialize writes.
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("type", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only slot 1 of this array is read here. id always uses StringSerializer, and getValue
        // yields the lazily built type serializer.
        Lazy[] childSerializers = Integration.childSerializers;
        return new KSerializer[] {
            StringSerializer.INSTANCE, (KSerializer) childSerializers[1].getValue()
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = getDescriptor();
        CompositeDecoder deserialize = decoder.beginStructure(serialDesc);
        Lazy[] childSerializers = Integration.childSerializers;
        String id = null;
        // Both fields start null, so a field missing from the input reaches the constructor as
        // null with its bit clear.
        IntegrationType integrationType = null;
        // one bit per decoded field
        int seenFields = 0;
        boolean decoding = true;
        // Example: an input with both fields leaves seenFields at 3 (1 | 2). With only id it is 1,
        // and with only type it is 2.
        while (decoding) {
            int index = deserialize.decodeElementIndex(serialDesc);
            if (index != -1) {
                if (index == 0) {
                    id = deserialize.decodeStringElement(serialDesc, 0);
                    seenFields |= 1;
                } else if (index != 1) {
                    // Any index other than -1, 0 or 1 goes to OooO0O0, and null is returned before
                    // endStructure.
                    com.horcrux.svg.o000OOo_2.OooO0O0(index);
                    return null;
                } else {
                    // The current integrationType is passed as the previous value, so a repeated
                    // type element is decoded with the earlier result available to the strategy.
                    integrationType =
                            (IntegrationType)
                                    deserialize.decodeSerializableElement(
                                            serialDesc,
                                            1,
                                            (DeserializationStrategy)
                                                    childSerializers[1].getValue(),
                                            integrationType);
                    seenFields |= 2;
                }
            } else {
                decoding = false;
            }
        }
        // endStructure runs once decodeElementIndex has returned -1, and always before the object
        // is built.
        deserialize.endStructure(serialDesc);
        return new Integration(seenFields, id, integrationType);
    }

    @NotNull
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Integration value = (Integration) obj;
        SerialDescriptor serialDesc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        Lazy[] childSerializers = Integration.childSerializers;
        // id and type are written in index order from integrationId and integrationType, and both
        // are always written.
        compositeEncoder.encodeStringElement(serialDesc, 0, value.integrationId);
        compositeEncoder.encodeSerializableElement(
                serialDesc, 1, (SerializationStrategy) childSerializers[1].getValue(), value.integrationType);
        compositeEncoder.endStructure(serialDesc);
    }
}

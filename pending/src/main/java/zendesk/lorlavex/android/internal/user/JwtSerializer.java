/*
 * Reads and writes Jwt as a two-element structure named external_id and exp. A static initializer
 * builds the singleton and its descriptor. Element indices 0 and 1 tie the descriptor,
 * childSerializers, deserialize and serialize together, so their order must stay in step.
 * deserialize records which elements it found in a bitmask and leaves the check that both are
 * present to the Jwt constructor.
 */
package zendesk.lorlavex.android.internal.user;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import logging.Logger2;

import serialsupport.GeneratedSerialDescriptor;
import serialsupport.LongSerializer;
import serialsupport.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class JwtSerializer implements GeneratedSerializer {

    public static final JwtSerializer INSTANCE;

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The serializer is created first because the descriptor builder takes it as an argument.
        // INSTANCE is therefore set before the descriptor exists.
        JwtSerializer jwtSerializer = new JwtSerializer();
        INSTANCE = jwtSerializer;
        // The 2 matches the two addElement calls below. The order of those calls fixes external_id
        // at index 0 and exp at index 1.
        GeneratedSerialDescriptor descriptorBuilder =
                new GeneratedSerialDescriptor("zendesk.lorlavex.android.internal.user.Jwt.Unified", jwtSerializer, 2);
        descriptorBuilder.addElement("external_id", false);
        descriptorBuilder.addElement("exp", false);
        descriptor = descriptorBuilder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Same order as the descriptor: StringSerializer for index 0, then LongSerializer wrapped
        // by Logger2.nullable for index 1.
        KSerializer serializer = Logger2.nullable(LongSerializer.INSTANCE);
        return new KSerializer[]{StringSerializer.INSTANCE, serializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int index;
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        String externalId = null;
        int decoding = 1;
        // bits of the fields that were read
        int seen = 0;
        Long exp = null;
        // Loops until OooOOO0 returns -1. Each index that comes back fills one field and sets its
        // bit, so input with both keys ends with seen 3 and input with external_id alone ends with
        // 1.
        while (decoding != 0) {
            index = compositeDecoder.OooOOO0(serialDesc);
            if (index == -1) {
                decoding = 0;
            } else if (index == 0) {
                externalId = compositeDecoder.decodeStringElement(serialDesc, 0);
                seen |= 1;
            } else if (index == 1) {
                // The current exp is passed in, so a repeated key sees the earlier value. Because
                // seen is OR-ed, a repeat does not change it.
                exp = (Long) compositeDecoder.OooOO0o(serialDesc, 1, LongSerializer.INSTANCE, exp);
                seen |= 2;
            } else {
                // Any index other than -1, 0 or 1 goes to o000OOo_2.OooO0O0. If that call returns,
                // deserialize returns null without ending the structure.
                o000OOo_2.OooO0O0(index);
                return null;
            }
        }
        // The structure is ended before Jwt is built, and the Jwt constructor throws for any seen
        // other than 3.
        compositeDecoder.endStructure(serialDesc);
        return new Jwt(seen, externalId, exp);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Jwt jwt = (Jwt) value;
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        compositeEncoder.encodeStringElement(serialDesc, 0, jwt.externalId);
        compositeEncoder.OooO0oo(serialDesc, 1, LongSerializer.INSTANCE, jwt.exp);
        compositeEncoder.endStructure(serialDesc);
    }
}

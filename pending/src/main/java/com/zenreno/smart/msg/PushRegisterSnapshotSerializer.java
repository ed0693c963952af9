/*
 * Converts a push registration snapshot of six nullable strings and a long timestamp to and from
 * kotlinx.serialization encoders and decoders. The static block builds one descriptor with seven
 * optional elements, and both directions use it. Element indexes 0 to 6 map to uid, token, lang,
 * locale, osType, pushChannel and registeredAt. Decoding reads elements in whatever order the
 * decoder reports them, records each index it sees in a bit mask, then fills absent fields with
 * null or 0. Encoding skips fields left at those defaults unless the encoder's OooOOO check on the
 * descriptor returns true.
 */
package com.zenreno.smart.msg;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;

import serialization.GeneratedSerialDescriptor;
import serialization.LongSerializer;
import serialization.SerializationHelper;
import serialization.StringSerializer;

/**
 * Stateless singleton: INSTANCE and descriptor are each assigned once in the static initializer,
 * and INSTANCE is the object the companion returns.
 */
public final class PushRegisterSnapshotSerializer implements GeneratedSerializer {
    public static final PushRegisterSnapshotSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Order must match the descriptor's element indexes: six nullable string serializers for
        // indexes 0 to 5, then a non-null long serializer for registeredAt at 6.
        return new KSerializer[]{Logger2.nullable(stringSerializer), Logger2.nullable(stringSerializer), Logger2.nullable(stringSerializer), Logger2.nullable(stringSerializer), Logger2.nullable(stringSerializer), Logger2.nullable(stringSerializer), LongSerializer.INSTANCE};
    }

    @NotNull
    @Override
    public Object deserialize(@NotNull Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean decoding = true;
        // Bit n is set once element n has been read; e.g. input with only uid and registeredAt
        // ends with mask 1 | 64 = 65.
        int bitMask0 = 0;
        String uid = null;
        String token = null;
        String language = null;
        String locale = null;
        String osType = null;
        String pushChannel = null;
        long registeredAt = 0L;
        while (decoding) {
            int elementIndex = beginStructure.decodeElementIndex(descriptor2);
            switch (elementIndex) {
                // -1 is the decoder's done marker, which ends the loop.
                case -1:
                    decoding = false;
                    continue;
                case 0:
                    // The current local is passed as the previous value, so a repeated key is
                    // decoded with the earlier result available.
                    uid = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, uid);
                    bitMask0 |= 1;
                    continue;
                case 1:
                    token = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, token);
                    bitMask0 |= 2;
                    continue;
                case 2:
                    language = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, language);
                    bitMask0 |= 4;
                    continue;
                case 3:
                    locale = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, locale);
                    bitMask0 |= 8;
                    continue;
                case 4:
                    osType = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, osType);
                    bitMask0 |= 16;
                    continue;
                case 5:
                    pushChannel = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, pushChannel);
                    bitMask0 |= 32;
                    continue;
                case 6:
                    registeredAt = beginStructure.decodeLongElement(descriptor2, 6);
                    bitMask0 |= 64;
                    continue;
                default:
                    // An index outside 0 to 6 is passed to o000OOo_2.OooO0O0, and null is returned
                    // without ending the structure or building an object.
                    o000OOo_2.OooO0O0(elementIndex);
                    return null;
            }
        }
        // Reached only after the done marker, so the snapshot is built only from a fully read
        // structure.
        beginStructure.endStructure(descriptor2);
        PushRegisterSnapshot self = new PushRegisterSnapshot();
        // An unset bit gives null for a string and 0 for registeredAt, the same defaults that
        // serialize treats as omittable.
        if ((bitMask0 & 1) == 0) {
            self.uid = null;
        } else {
            self.uid = uid;
        }
        if ((bitMask0 & 2) == 0) {
            self.token = null;
        } else {
            self.token = token;
        }
        if ((bitMask0 & 4) == 0) {
            self.language = null;
        } else {
            self.language = language;
        }
        if ((bitMask0 & 8) == 0) {
            self.locale = null;
        } else {
            self.locale = locale;
        }
        if ((bitMask0 & 16) == 0) {
            self.osType = null;
        } else {
            self.osType = osType;
        }
        if ((bitMask0 & 32) == 0) {
            self.pushChannel = null;
        } else {
            self.pushChannel = pushChannel;
        }
        if ((bitMask0 & 64) == 0) {
            self.registeredAt = 0L;
        } else {
            self.registeredAt = registeredAt;
        }
        return self;
    }

    @NotNull
    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(@NotNull Encoder encoder, @NotNull Object value) {
        PushRegisterSnapshot self = (PushRegisterSnapshot) value;
        long registeredAt = self.registeredAt;
        String pushChannel = self.pushChannel;
        String osType = self.osType;
        String locale = self.locale;
        String language = self.language;
        String token = self.token;
        String uid = self.uid;
        SerialDescriptor descriptor2 = descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor2);
        // An element is written when it differs from its default (null, or 0 for registeredAt) or
        // when OooOOO returns true; e.g. a snapshot with only token set and OooOOO false writes
        // element 1 alone.
        if (output.OooOOO(descriptor2) || uid != null) {
            output.encodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, uid);
        }
        if (output.OooOOO(descriptor2) || token != null) {
            output.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, token);
        }
        if (output.OooOOO(descriptor2) || language != null) {
            output.encodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, language);
        }
        if (output.OooOOO(descriptor2) || locale != null) {
            output.encodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, locale);
        }
        if (output.OooOOO(descriptor2) || osType != null) {
            output.encodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, osType);
        }
        if (output.OooOOO(descriptor2) || pushChannel != null) {
            output.encodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, pushChannel);
        }
        if (output.OooOOO(descriptor2) || registeredAt != 0L) {
            output.encodeLongElement(descriptor2, 6, registeredAt);
        }
        output.endStructure(descriptor2);
    }

    @NotNull
    @Override
    public KSerializer[] typeParametersSerializers() {
        // The snapshot has no type parameters, so the array is empty.
        return SerializationHelper.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        PushRegisterSnapshotSerializer serializer = new PushRegisterSnapshotSerializer();
        INSTANCE = serializer;
        // The serial name and element names define the stored form; element 2 is named lang while
        // the field is language, so changing any of these strings changes what is written and what
        // older data decodes to.
        GeneratedSerialDescriptor serialDescriptor = new GeneratedSerialDescriptor("com.zenreno.smart.msg.PushRegisterManager.PushRegisterSnapshot", serializer, 7);
        // Passing true marks each element optional, so it may be missing from the input and
        // deserialize falls back to its default.
        serialDescriptor.addElement("uid", true);
        serialDescriptor.addElement("token", true);
        serialDescriptor.addElement("lang", true);
        serialDescriptor.addElement("locale", true);
        serialDescriptor.addElement("osType", true);
        serialDescriptor.addElement("pushChannel", true);
        serialDescriptor.addElement("registeredAt", true);
        descriptor = serialDescriptor;
    }
}

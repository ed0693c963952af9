/*
 * Converts Participant values to and from kotlinx.serialization structures with four elements: id,
 * userId, unreadCount and a nullable lastRead date. One shared instance and its descriptor are
 * built in the static block. Encoding and decoding both address the elements by the index order
 * fixed there. The date serializer is read lazily from Participant.childSerializers slot 3, so the
 * three methods depend on that array keeping the date at index 3.
 */
package app.conversation.serializers;

import java.util.Date;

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

import logging.Logger2;

import serializers.GeneratedSerialDescriptor;
import serializers.IntSerializer;
import serializers.StringSerializer;

import org.jetbrains.annotations.NotNull;

import com.horcrux.svg.o000OOo_2;

public final class ParticipantSerializer implements GeneratedSerializer {
    /**
     * Single shared instance, which ParticipantCompanion returns and the descriptor below is
     * registered against.
     */
    public static final ParticipantSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        ParticipantSerializer participantSerializer = new ParticipantSerializer();
        INSTANCE = participantSerializer;
        // The count of 4 matches the four addElement calls below. Their order fixes indices 0 to 3
        // for every encode and decode call in this class.
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("zendesk.lorlavex.android.model.Participant", participantSerializer, 4);
        generatedSerialDescriptor.addElement("id", false);
        generatedSerialDescriptor.addElement("userId", false);
        generatedSerialDescriptor.addElement("unreadCount", false);
        generatedSerialDescriptor.addElement("lastRead", false);
        descriptor = generatedSerialDescriptor;
    }

    /**
     * Index order is two String serializers, then the Int serializer, then slot 3's date
     * serializer passed through Logger2.nullable, matching the nullable encode and decode used for
     * lastRead.
     */
    public final KSerializer[] childSerializers() {
        KSerializer nullable = Logger2.nullable((KSerializer) Participant.childSerializers[3].getValue());
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, IntSerializer.INSTANCE, nullable};
    }

    /**
     * Loops over the element indices the decoder reports until it returns -1. It keeps each
     * decoded value and sets one bit per index seen, then builds a Participant from the values and
     * the mask.
     */
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = Participant.childSerializers;
        String str = null;
        String str2 = null;
        Object obj = null;
        // Presence bits are 1 for id, 2 for userId, 4 for unreadCount and 8 for lastRead. For
        // example, input with id, userId and unreadCount but no lastRead gives 1 | 2 | 4 = 7.
        int i = 0;
        // unreadCount stays 0 and the strings stay null when their elements never appear, so the
        // mask, not these defaults, shows what was present.
        int i2 = 0;
        boolean z = true;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    str = beginStructure.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str2 = beginStructure.decodeStringElement(serialDescriptor, 1);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    i2 = beginStructure.decodeIntElement(serialDescriptor, 2);
                    i |= 4;
                } else if (decodeElementIndex == 3) {
                    // The previously decoded date is handed back in as the old value, and a null
                    // date is accepted here.
                    obj = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, (DeserializationStrategy) lazySerializers[3].getValue(), obj);
                    i |= 8;
                } else {
                    // An index outside 0 to 3 is passed to o000OOo_2.OooO0O0, and this method then
                    // returns null without building a Participant.
                    o000OOo_2.OooO0O0(decodeElementIndex);
                    return null;
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The decoded object is cast to Date, so slot 3's serializer must produce a Date or null.
        return new Participant(i, str, str2, i2, (Date) obj);
    }

    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Writes all four elements in index order, always including lastRead even when it is null. The
     * same lazy slot 3 serializer is used here as in deserialize.
     */
    public final void serialize(Encoder encoder, Object obj) {
        Participant participant = (Participant) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = Participant.childSerializers;
        beginStructure.encodeStringElement(serialDescriptor, 0, participant.id);
        beginStructure.encodeStringElement(serialDescriptor, 1, participant.userId);
        // Writes unreadCount at element index 2 with the descriptor passed last.
        beginStructure.OooOo00(2, participant.unreadCount, serialDescriptor);
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, (SerializationStrategy) lazySerializers[3].getValue(), participant.lastRead);
        beginStructure.endStructure(serialDescriptor);
    }
}

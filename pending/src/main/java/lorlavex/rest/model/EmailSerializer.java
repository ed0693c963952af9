/*
 * Converts EmailContent values to and from a kotlinx.serialization structure with five string
 * elements. A single static instance and descriptor are built once at class load, and both
 * directions use that one descriptor. The element order set there fixes the indices 0 to 4 that
 * deserialize matches and serialize writes. deserialize collects the fields in any order and
 * records which ones arrived in a bitmask before building the object.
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

import o0OOOOOo.o0000OO0_2;
import o0OOOOOo.o000OO00_2;

import org.jetbrains.annotations.NotNull;

public final class EmailSerializer implements GeneratedSerializer {
    /**
     * The single instance, assigned before the descriptor is built because the descriptor
     * constructor takes it as an argument.
     */
    public static final EmailSerializer toCandidate;

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        EmailSerializer emailSerializer = new EmailSerializer();
        toCandidate = emailSerializer;
        // The five names registered below take indices 0 to 4 in this order, and those indices
        // must match the ones used in deserialize and serialize.
        o0000OO0_2 generatedSerialDescriptor = new o0000OO0_2("email", emailSerializer, 5);
        generatedSerialDescriptor.OooOO0("sendFieldResponseType", false);
        generatedSerialDescriptor.OooOO0("_id", false);
        generatedSerialDescriptor.OooOO0("name", false);
        generatedSerialDescriptor.OooOO0("label", false);
        generatedSerialDescriptor.OooOO0("email", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // All five elements are strings, so the same o000OO00_2.OooO00o serializer fills every
        // slot of the array.
        o000OO00_2 stringSerializer = o000OO00_2.OooO00o;
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = EmailSerializer.descriptor;
        CompositeDecoder descriptor = decoder.beginStructure(serialDescriptor);
        // one bit per element that has been read
        int seenMask = 0;
        String sendFieldResponseType = null;
        String id = null;
        String name = null;
        String label = null;
        String email = null;
        boolean reading = true;
        while (reading) {
            // The decoder may return indices in any order, and it returns -1
            // (CompositeDecoder.DECODE_DONE) when the structure has no more elements.
            int index = descriptor.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                sendFieldResponseType = descriptor.decodeStringElement(serialDescriptor, 0);
                // Each element sets its own power of two; reading only _id and email gives 2 | 16
                // = 18.
                seenMask |= 1;
            } else if (index == 1) {
                id = descriptor.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            } else if (index == 2) {
                name = descriptor.decodeStringElement(serialDescriptor, 2);
                seenMask |= 4;
            } else if (index == 3) {
                label = descriptor.decodeStringElement(serialDescriptor, 3);
                seenMask |= 8;
            } else if (index == 4) {
                email = descriptor.decodeStringElement(serialDescriptor, 4);
                seenMask |= 16;
            } else {
                // An index outside -1 to 4 goes to o000OOo_2.OooO0O0, and the method then returns
                // null without calling endStructure.
                o000OOo_2.OooO0O0(index);
                return null;
            }
        }
        descriptor.endStructure(serialDescriptor);
        // Elements that were never read are passed as null, and seenMask tells the constructor
        // which ones were present.
        return new EmailContent(seenMask, sendFieldResponseType, id, name, label, email);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        EmailContent emailContent = (EmailContent) obj;
        // Calling getClass() on a null obj throws NullPointerException before anything is encoded.
        emailContent.getClass();
        SerialDescriptor serialDescriptor = EmailSerializer.descriptor;
        CompositeEncoder descriptor = encoder.beginStructure(serialDescriptor);
        // All five fields are written unconditionally, in descriptor index order.
        descriptor.encodeStringElement(serialDescriptor, 0, emailContent.sendFieldResponseType);
        descriptor.encodeStringElement(serialDescriptor, 1, emailContent.id);
        descriptor.encodeStringElement(serialDescriptor, 2, emailContent.name);
        descriptor.encodeStringElement(serialDescriptor, 3, emailContent.label);
        descriptor.encodeStringElement(serialDescriptor, 4, emailContent.email);
        descriptor.endStructure(serialDescriptor);
    }
}

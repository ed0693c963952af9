/*
 * Converts a Conversation to and from a two-element structure with kotlinx.serialization: element
 * 0 is the string id and element 1 is the onExit exit action. The static block builds the
 * descriptor once, and serialize, deserialize and childSerializers all share it. The onExit
 * serializer comes from slot 1 of Conversation.serializerLazies. Decoding records which elements
 * it read in a bit mask and passes that mask to the Conversation constructor.
 */
package dalsatix;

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

import o0OOOOOo.o0000OO0_2;
import o0OOOOOo.o000OO00_2;

import org.jetbrains.annotations.NotNull;

import zendesk.android.messaging.DalsaTix$ExitAction;

public final class ConversationSerializer implements GeneratedSerializer {
    public static final ConversationSerializer INSTANCE = new ConversationSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The two registrations below fix the element order, so "id" gets index 0 and "onExit"
        // gets index 1, which are the indexes that deserialize and serialize test and write.
        o0000OO0_2 generatedDescriptor = new o0000OO0_2("zendesk.android.messaging.DalsaTix.Conversation", INSTANCE, 2);
        generatedDescriptor.OooOO0("id", false);
        generatedDescriptor.OooOO0("onExit", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazySerializers = Conversation.serializerLazies;
        // Array positions follow element indexes: o000OO00_2.OooO00o is at index 0 for id, and the
        // lazily created exit-action serializer is at index 1 for onExit.
        return new KSerializer[]{o000OO00_2.OooO00o, (KSerializer) lazySerializers[1].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = ConversationSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String id = null;
        DalsaTix$ExitAction exitAction = null;
        Lazy[] lazySerializers = Conversation.serializerLazies;
        boolean reading = true;
        // Bit value 1 marks that id was read and bit value 2 marks that onExit was read; e.g.
        // input holding only id gives 1, and input holding both gives 3.
        int seenFields = 0;
        while (reading) {
            // Elements are handled in whatever order the input yields their indexes, and the loop
            // stops only when OooOOO0 returns -1.
            int index = compositeDecoder.OooOOO0(serialDescriptor);
            if (index == -1) {
                reading = false;
                continue;
            } else if (index != 0) {
                if (index == 1) {
                    // Uses the same serializer from serializerLazies slot 1 as childSerializers
                    // and serialize, so decoding and encoding agree on the onExit format.
                    exitAction = (DalsaTix$ExitAction) compositeDecoder.OooOo(serialDescriptor, 1, (DeserializationStrategy) lazySerializers[1].getValue(), exitAction);
                    seenFields |= 2;
                } else {
                    // unknown element index
                    com.horcrux.svg.o000OOo_2.OooO0O0(index);
                    // Returns null without calling endStructure and without building a
                    // Conversation.
                    return null;
                }
            } else {
                id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                seenFields |= 1;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // The mask tells the constructor which elements were actually present, so an unread onExit
        // can be told apart from a decoded one.
        return new Conversation(seenFields, id, exitAction);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Conversation conversation = (Conversation) obj;
        // getClass() throws NullPointerException on a null obj, which happens before any structure
        // is opened on the encoder.
        conversation.getClass();
        SerialDescriptor serialDescriptor = ConversationSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = Conversation.serializerLazies;
        String s = conversation.id;
        DalsaTix$ExitAction exitAction = conversation.onExit;
        // id is written first as element 0 whatever its value, so it is present in every encoded
        // Conversation.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, s);
        // onExit is omitted when it holds its default, unless the encoder asks for it
        if (compositeEncoder.OooOOO(serialDescriptor) || exitAction != DalsaTix$ExitAction.ReturnToConversationList) {
            // e.g. any exit action other than ReturnToConversationList is always written, while
            // ReturnToConversationList is written only when OooOOO(serialDescriptor) returns true.
            compositeEncoder.OooOoO(serialDescriptor, 1, (SerializationStrategy) lazySerializers[1].getValue(), exitAction);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }
}

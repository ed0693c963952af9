/*
 * Encodes a NewConversation as a structure with one element, onExit at index 0, and rebuilds it on
 * decoding. The descriptor built in the static block is shared by every method, and the onExit
 * serializer comes from slot 0 of NewConversation.serializerLazies. Decoding records in a bit mask
 * whether onExit was present, and the NewConversation mask constructor uses it to fall back to
 * ReturnToConversationList.
 */
package dalsatix;

import serialization.UnknownFieldException;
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

import serialization.GeneratedSerialDescriptor;

import org.jetbrains.annotations.NotNull;

import zendesk.android.messaging.DalsaTix;
public final class NewConversationSerializer implements GeneratedSerializer {
    public static final NewConversationSerializer INSTANCE = new NewConversationSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The count of 1 matches the single "onExit" registration, which gets index 0 as checked
        // in deserialize and written in serialize.
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("zendesk.android.messaging.DalsaTix.NewConversation", INSTANCE, 1);
        generatedDescriptor.addElement("onExit", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) NewConversation.serializerLazies[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = NewConversationSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        DalsaTix.ExitAction exitAction = null;
        Lazy[] lazySerializers = NewConversation.serializerLazies;
        boolean reading = true;
        // Only bit value 1 is used. It becomes 1 once onExit is read and stays 0 for an input that
        // has no elements.
        int seenFields = 0;
        while (reading) {
            // The loop accepts element 0 any number of times and stops when the index is -1,
            // CompositeDecoder's end marker.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
                continue;
            } else if (index != 0) {
                // unknown element index
                UnknownFieldException.raise(index);
                // Returns null without ending the structure or creating a NewConversation.
                return null;
            } else {
                exitAction = (DalsaTix.ExitAction) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), exitAction);
                // Setting the bit is what makes the constructor keep exitAction instead of
                // replacing it with the default.
                seenFields |= 1;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // e.g. for an empty structure the mask is 0 and exitAction is null, so the constructor
        // stores ReturnToConversationList.
        return new NewConversation(seenFields, exitAction);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        NewConversation newConversation = (NewConversation) obj;
        // getClass() throws NullPointerException on a null obj before anything is written.
        newConversation.getClass();
        DalsaTix.ExitAction exitAction = newConversation.onExit;
        SerialDescriptor serialDescriptor = NewConversationSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = NewConversation.serializerLazies;
        // onExit is omitted when it holds its default, unless the encoder asks for it
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || exitAction != DalsaTix.ExitAction.ReturnToConversationList) {
            // e.g. any exit action other than ReturnToConversationList is always written, while
            // ReturnToConversationList is written only when shouldEncodeElementDefault returns
            // true.
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (SerializationStrategy) lazySerializers[0].getValue(), exitAction);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }
}

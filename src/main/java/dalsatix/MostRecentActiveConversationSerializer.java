/*
 * Encodes a MostRecentActiveConversation as a structure whose only element is onExit at index 0,
 * and rebuilds it on decoding. The descriptor is built once in the static block and every method
 * reads it. The element serializer comes from slot 0 of
 * MostRecentActiveConversation.serializerLazies. Decoding notes whether onExit arrived in a bit
 * mask, so that the mask constructor can put in the default when onExit is absent.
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
public final class MostRecentActiveConversationSerializer implements GeneratedSerializer {
    public static final MostRecentActiveConversationSerializer INSTANCE = new MostRecentActiveConversationSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 1 and the single "onExit" registration must stay in step with the
        // index checks in deserialize and the index written in serialize.
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("zendesk.android.messaging.DalsaTix.MostRecentActiveConversation", INSTANCE, 1);
        generatedDescriptor.addElement("onExit", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) MostRecentActiveConversation.serializerLazies[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = MostRecentActiveConversationSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        DalsaTix.ExitAction exitAction = null;
        Lazy[] lazySerializers = MostRecentActiveConversation.serializerLazies;
        boolean reading = true;
        // Only bit value 1 is used. It is set once onExit is read and stays 0 when the input ends
        // immediately.
        int seenFields = 0;
        while (reading) {
            // An index of -1, CompositeDecoder's end marker, ends the loop, so an input with no
            // elements leaves exitAction null and the mask at 0.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
                continue;
            } else if (index != 0) {
                // unknown element index
                UnknownFieldException.raise(index);
                // Returns null without ending the structure or building an object.
                return null;
            } else {
                // Uses the same lazy serializer as childSerializers and serialize, so decoding and
                // encoding share one onExit format.
                exitAction = (DalsaTix.ExitAction) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), exitAction);
                seenFields |= 1;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // With mask 0 the constructor discards the null exitAction and stores
        // ReturnToConversationList; with mask 1 it keeps the decoded value.
        return new MostRecentActiveConversation(seenFields, exitAction);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        MostRecentActiveConversation mostRecentActiveConversation = (MostRecentActiveConversation) obj;
        // getClass() throws NullPointerException on a null obj before onExit is read or a
        // structure is opened.
        mostRecentActiveConversation.getClass();
        DalsaTix.ExitAction exitAction = mostRecentActiveConversation.onExit;
        SerialDescriptor serialDescriptor = MostRecentActiveConversationSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = MostRecentActiveConversation.serializerLazies;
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

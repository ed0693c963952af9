/*
 * Converts MessageList values to and from kotlinx.serialization structures made of three elements:
 * a message list and two nullable Boolean flags. The static block creates one shared instance and
 * a descriptor naming the elements in index order. serialize, deserialize and childSerializers all
 * address elements by those indices, so the descriptor, the child array and the decode branches
 * must stay in step. The list's serializer is taken from MessageList.lazySerializers slot 0 and is
 * resolved on first use.
 */
package app.conversation.serializers;

import com.horcrux.svg.o000OOo_2;

import java.util.List;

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

import serializers.BooleanSerializer;
import serializers.GeneratedSerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class MessageListSerializer implements GeneratedSerializer {
    /**
     * Single shared instance, which MessageListCompanion returns and the descriptor below is
     * registered against.
     */
    public static final MessageListSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        MessageListSerializer messageListSerializer = new MessageListSerializer();
        INSTANCE = messageListSerializer;
        // The element count of 3 passed here matches the three addElement calls that follow. Those
        // calls fix indices 0, 1 and 2 for messages, hasPrevious and hasNext.
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("zendesk.lorlavex.android.model.MessageList", messageListSerializer, 3);
        generatedSerialDescriptor.addElement("messages", false);
        generatedSerialDescriptor.addElement("hasPrevious", false);
        generatedSerialDescriptor.addElement("hasNext", false);
        descriptor = generatedSerialDescriptor;
    }

    /**
     * Lists the element serializers by index. Slot 0 comes from MessageList's lazy holder, and
     * slots 1 and 2 are the Boolean serializer passed through Logger2.nullable, matching the
     * nullable calls that encode and decode the two flags.
     */
    public final KSerializer[] childSerializers() {
        Lazy[] lazySerializers = MessageList.lazySerializers;
        KSerializer[] kSerializerArr = new KSerializer[3];
        kSerializerArr[0] = (KSerializer) lazySerializers[0].getValue();
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        kSerializerArr[1] = Logger2.nullable(booleanSerializer);
        kSerializerArr[2] = Logger2.nullable(booleanSerializer);
        return kSerializerArr;
    }

    /**
     * Reads elements in whatever order the decoder reports them until it returns -1. It keeps the
     * value decoded for each index and records which indices appeared in a bitmask.
     */
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = MessageList.lazySerializers;
        Object obj = null;
        Object obj2 = null;
        Object obj3 = null;
        boolean z = true;
        // Bit 1 marks messages, bit 2 hasPrevious and bit 4 hasNext. For example, input holding
        // only messages and hasNext leaves i = 1 | 4 = 5, which is passed to the MessageList
        // constructor.
        int i = 0;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    // The value decoded so far for this index is passed back in as the previous
                    // value.
                    obj = beginStructure.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), obj);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    obj2 = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, BooleanSerializer.INSTANCE, obj2);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    obj3 = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, BooleanSerializer.INSTANCE, obj3);
                    i |= 4;
                } else {
                    // Any index outside 0 to 2 is handed to o000OOo_2.OooO0O0, after which this
                    // method returns null.
                    o000OOo_2.OooO0O0(decodeElementIndex);
                    return null;
                }
            } else {
                z = false;
            }
        }
        // Reached only after the -1 sentinel has ended the loop.
        beginStructure.endStructure(serialDescriptor);
        // Elements that never appeared stay null here. The bitmask tells the constructor which
        // ones were decoded.
        return new MessageList(i, (List) obj, (Boolean) obj2, (Boolean) obj3);
    }

    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Writes all three elements in index order, with both flags written even when they are null,
     * using the same child serializers that decoding uses.
     */
    public final void serialize(Encoder encoder, Object obj) {
        MessageList messageList = (MessageList) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeSerializableElement(serialDescriptor, 0, (SerializationStrategy) MessageList.lazySerializers[0].getValue(), messageList.messages);
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, booleanSerializer, messageList.hasPrevious);
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, booleanSerializer, messageList.hasNext);
        beginStructure.endStructure(serialDescriptor);
    }
}

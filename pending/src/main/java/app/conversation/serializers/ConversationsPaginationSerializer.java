/*
 * Converts ConversationsPagination to and from kotlinx.serialization structures with two elements:
 * a conversations list at index 0 and a hasMore boolean at index 1. One shared INSTANCE holds a
 * static descriptor built once in the static initializer, and deserialize, serialize and
 * getDescriptor all use it. The list serializer comes from ConversationsPagination.serializers[0]
 * in both directions. Deserialize reads elements in whatever order the decoder yields them and
 * records which ones arrived in a bit mask handed to the model constructor.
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

import o0OOOOOo.OooOO0O_2;
import o0OOOOOo.o0000OO0_2;

import org.jetbrains.annotations.NotNull;

public final class ConversationsPaginationSerializer implements GeneratedSerializer {
    public static final ConversationsPaginationSerializer INSTANCE = new ConversationsPaginationSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // Element names are registered in index order, so conversations gets index 0 and hasMore
        // gets index 1. The indices used in deserialize and serialize depend on this order.
        o0000OO0_2 serialDescriptor = new o0000OO0_2("zendesk.lorlavex.android.model.ConversationsPagination", INSTANCE, 2);
        serialDescriptor.OooOO0("conversations", false);
        serialDescriptor.OooOO0("hasMore", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order matches the descriptor: the lazily created list serializer for index 0, then
        // OooOO0O_2.OooO00o for the boolean at index 1.
        return new KSerializer[]{(KSerializer) ConversationsPagination.serializers[0].getValue(), OooOO0O_2.OooO00o};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ConversationsPaginationSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        Lazy[] lazyArr = ConversationsPagination.serializers;
        List conversations = null;
        int decoding = 1;
        // bit mask of the elements that were read
        int seenElements = 0;
        boolean hasMore = false;
        // The loop runs until decodeElementIndex returns -1, the kotlinx end-of-structure marker.
        while (decoding != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex == 1) {
                        hasMore = beginStructure.decodeBooleanElement(descriptor, 1);
                        seenElements |= 2;
                        continue;
                    }
                    // Any other index is passed to o000OOo_2.OooO0O0, and the method returns null
                    // without calling endStructure.
                    o000OOo_2.OooO0O0(decodeElementIndex);
                    return null;
                }
                // The list decoded so far is passed back as the previous value argument, and bit 1
                // marks conversations as read.
                conversations = (List) beginStructure.decodeSerializableElement(descriptor, 0, (DeserializationStrategy) lazyArr[0].getValue(), conversations);
                seenElements |= 1;
                continue;
            }
            decoding = 0;
        }
        beginStructure.endStructure(descriptor);
        // Mask example: reading both elements gives 1 | 2 = 3. A payload with only hasMore gives
        // 2, and conversations stays null.
        return new ConversationsPagination(seenElements, conversations, hasMore);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ConversationsPagination pagination = (ConversationsPagination) value;
        SerialDescriptor descriptor = ConversationsPaginationSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // Both elements are always written in index order, with no check on their values.
        beginStructure.encodeSerializableElement(descriptor, 0, (SerializationStrategy) ConversationsPagination.serializers[0].getValue(), pagination.conversations);
        beginStructure.encodeBooleanElement(descriptor, 1, pagination.hasMore);
        beginStructure.endStructure(descriptor);
    }
}

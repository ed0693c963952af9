/*
 * Converts a MessageStatusFailed to and from a two-element structure named failed, with statusType
 * at index 0 and failure at index 1. The static block builds the shared instance and its
 * descriptor. Element serializers come from the lazy array MessageStatusFailed.lazySerializers,
 * which uses the same indexes. Reading loops over element indexes in whatever order the decoder
 * reports them, while writing calls MessageStatus.write$Self and then adds failure.
 */
package app.conversation.serializers;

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

import zendesk.lorlavex.android.model.MessageStatus.Failure;
import zendesk.lorlavex.android.model.MessageStatus.StatusType;

public final class MessageStatusSerializer implements GeneratedSerializer {
    public static final MessageStatusSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is assigned before the descriptor is built because the descriptor constructor
        // receives this same serializer object.
        MessageStatusSerializer messageStatusSerializer = new MessageStatusSerializer();
        INSTANCE = messageStatusSerializer;
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("failed", messageStatusSerializer, 2);
        generatedDescriptor.addElement("statusType", false);
        generatedDescriptor.addElement("failure", false);
        descriptor = generatedDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    @NotNull
    public KSerializer<?>[] childSerializers() {
        // Array order must match the descriptor indexes: position 0 handles statusType and
        // position 1 handles failure.
        Lazy<KSerializer<Object>>[] lazyArr = MessageStatusFailed.lazySerializers;
        return new KSerializer[]{(KSerializer) lazyArr[0].getValue(), (KSerializer) lazyArr[1].getValue()};
    }

    @Override // kotlinx.serialization.KSerializer
    public Object deserialize(@NotNull Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy<KSerializer<Object>>[] lazySerializers = MessageStatusFailed.lazySerializers;
        // Bit 1 marks that statusType was read and bit 2 that failure was read, so input with both
        // gives 3 and input with only failure gives 2.
        int elementsMask = 0;
        Failure messageStatus$Failure = null;
        Object statusType = null;
        boolean reading = true;
        while (reading) {
            // The decoder reports -1 once no elements remain; indexes can come in any order, and a
            // repeated index decodes again with the earlier value passed in as the previous one.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                statusType = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), statusType);
                elementsMask |= 1;
            } else if (index == 1) {
                messageStatus$Failure = (Failure) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy) lazySerializers[1].getValue(), messageStatus$Failure);
                elementsMask |= 2;
            } else {
                // Any other index goes to o000OOo_2.unknownField, and the result is null.
                UnknownFieldException.raise(index);
                return null;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // Elements absent from the input are passed as null, together with the mask of the
        // elements that were read.
        return new MessageStatusFailed(elementsMask, (StatusType) statusType, messageStatus$Failure);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public void serialize(@NotNull Encoder encoder, @NotNull Object obj) {
        // An object that is not a MessageStatusFailed throws ClassCastException here, before
        // anything is written.
        MessageStatusFailed messageStatusFailed = (MessageStatusFailed) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        MessageStatus.write$Self(messageStatusFailed, compositeEncoder, serialDescriptor);
        // This method writes failure itself after write$Self returns and writes nothing at index
        // 0.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, (SerializationStrategy) MessageStatusFailed.lazySerializers[1].getValue(), messageStatusFailed.failure);
        compositeEncoder.endStructure(serialDescriptor);
    }
}

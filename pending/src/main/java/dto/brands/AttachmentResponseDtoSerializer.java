/*
 * Serializes AttachmentResponseDto as a structure with a single optional, nullable element,
 * article_attachments, that holds a List. The list serializer is read from slot 0 of
 * AttachmentResponseDto.lazySerializers at each use, so it is created only when first needed.
 * Decoding records in a one-bit mask whether the element appeared. Encoding can leave the element
 * out entirely when the list is null.
 */
package dto.brands;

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

import serialization.GeneratedSerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class AttachmentResponseDtoSerializer implements GeneratedSerializer {
    public static final AttachmentResponseDtoSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        AttachmentResponseDtoSerializer attachmentResponseDtoSerializer = new AttachmentResponseDtoSerializer();
        INSTANCE = attachmentResponseDtoSerializer;
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("zendesk.guidekit.android.internal.rest.model.AttachmentResponseDto", attachmentResponseDtoSerializer, 1);
        // true marks the element optional, so input without article_attachments still decodes.
        generatedSerialDescriptor.addElement("article_attachments", true);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Reading slot 0 here forces the lazy list serializer to be created if it does not exist
        // yet.
        return new KSerializer[]{Logger2.nullable((KSerializer) AttachmentResponseDto.lazySerializers[0].getValue())};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Lazy[] lazyArr = AttachmentResponseDto.lazySerializers;
        SerialDescriptor generatedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(generatedSerialDescriptor);
        List list = null;
        boolean z = true;
        int i = 0;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(generatedSerialDescriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex != 0) {
                // reports the unknown element index
                o000OOo_2.OooO0O0(decodeElementIndex);
                return null;
            } else {
                // The nullable decode accepts an explicit null in the input. The list read so far
                // is passed in as the previous value.
                list = (List) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 0, (DeserializationStrategy) lazyArr[0].getValue(), list);
                // Mask 1 means the key was present even if its value was null. Mask 0 means the
                // key was absent.
                i = 1;
            }
        }
        beginStructure.endStructure(generatedSerialDescriptor);
        return new AttachmentResponseDto(i, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AttachmentResponseDto attachmentResponseDto = (AttachmentResponseDto) obj;
        // The list is read before the structure begins, because the condition below needs it.
        List list = attachmentResponseDto.articleAttachments;
        SerialDescriptor generatedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(generatedSerialDescriptor);
        Lazy[] lazyArr = AttachmentResponseDto.lazySerializers;
        // the optional list is written when defaults are encoded or it is set
        if (beginStructure.OooOOO(generatedSerialDescriptor) || list != null) {
            // The nullable strategy lets a null list be written as null when defaults are encoded.
            beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 0, (SerializationStrategy) lazyArr[0].getValue(), list);
        }
        beginStructure.endStructure(generatedSerialDescriptor);
    }
}

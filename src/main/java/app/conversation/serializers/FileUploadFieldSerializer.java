/*
 * Converts FileUploadContent to and from a five-element structure: uri, name, size as a long,
 * mimeType, and an optional MessageSourceType sourceType. Only sourceType needs a non-primitive
 * serializer, taken lazily from slot 4 of FileUploadContent.lazySerializers. deserialize loops
 * over the indices the decoder reports until -1, storing each value and setting its bit in a mask,
 * then hands mask and values to the FileUploadContent constructor. serialize writes the four
 * required elements in order and writes sourceType only under the condition noted at that step.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.MessageSourceType;

public final class FileUploadFieldSerializer implements GeneratedSerializer {

    public static final FileUploadFieldSerializer INSTANCE = new FileUploadFieldSerializer();

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // Only sourceType is added with true, making it the one optional element; the other four
        // are required.
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("file_upload", INSTANCE, 5);
        generatedDescriptor.addElement("uri", false);
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("size", false);
        generatedDescriptor.addElement("mimeType", false);
        generatedDescriptor.addElement("sourceType", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[5];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = (KSerializer) stringSerializer;
        serializers[1] = (KSerializer) stringSerializer;
        serializers[2] = (KSerializer) LongSerializer.INSTANCE;
        serializers[3] = (KSerializer) stringSerializer;
        // getValue builds the sourceType serializer on its first call; later calls return the same
        // one.
        serializers[4] = (KSerializer) FileUploadContent.lazySerializers[4].getValue();
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = FileUploadContent.lazySerializers;
        // Element n sets bit 1 << n, so uri, name, size and mimeType alone give 15, and all five
        // give 31.
        int seenMask = 0;
        String uri = null;
        String name = null;
        String mimeType = null;
        // Stays null if the input omits sourceType, with bit 16 left clear in the mask.
        MessageSourceType sourceType = null;
        // size stays 0 when absent; bit 4 in the mask separates that from a decoded 0.
        long size = 0L;
        boolean reading = true;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    uri = composite.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    name = composite.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    size = composite.decodeLongElement(serialDescriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    mimeType = composite.decodeStringElement(serialDescriptor, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    // The current sourceType is passed as the previous value, so a repeated index
                    // gives the decoder the earlier result.
                    sourceType = (MessageSourceType) composite.decodeSerializableElement(serialDescriptor, 4, (DeserializationStrategy) lazySerializers[4].getValue(), sourceType);
                    seenMask |= 16;
                    break;
                default:
                    // Indices above 4 go to UnknownFieldException.raise; if it returns,
                    // deserialize yields null without calling endStructure.
                    UnknownFieldException.raise(index);
                    return null;
            }
        }

        // Reached only after -1, closing the structure opened at the start.
        composite.endStructure(serialDescriptor);
        return new FileUploadContent(seenMask, uri, name, size, mimeType, sourceType);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        FileUploadContent content = (FileUploadContent) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = FileUploadContent.lazySerializers;
        String uri = content.getUri();
        // sourceType is read once and used both for the default check and for the write below.
        MessageSourceType sourceType = content.getSourceType();
        composite.encodeStringElement(serialDescriptor, 0, uri);
        composite.encodeStringElement(serialDescriptor, 1, content.getName());
        // size is written as a long, matching the LongSerializer in slot 2.
        composite.encodeLongElement(serialDescriptor, 2, content.getSize());
        composite.encodeStringElement(serialDescriptor, 3, content.getMimeType());
        // sourceType is optional: it is left out when it holds the default BOT, unless defaults are encoded
        if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || sourceType != MessageSourceType.BOT) {
            composite.encodeSerializableElement(serialDescriptor, 4, (SerializationStrategy) lazySerializers[4].getValue(), sourceType);
        }
        composite.endStructure(serialDescriptor);
    }
}

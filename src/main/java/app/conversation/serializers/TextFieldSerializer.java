/*
 * Converts TextField form fields to and from an eight-element structure: fieldType, four strings
 * (id, name, label, placeholder), the ints minSize and maxSize, and the string text. Only
 * fieldType needs a lazy serializer, taken from slot 0 of TextField.childSerializers; the other
 * slots reuse the shared string and int instances. deserialize collects elements in input order
 * until the decoder reports -1, records each in a bit mask, and builds the TextField from mask and
 * values; serialize writes all eight in index order. Indices in the descriptor, childSerializers
 * and both methods must agree.
 */
package app.conversation.serializers;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

import serialization.UnknownFieldException;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.FieldType;

public final class TextFieldSerializer implements GeneratedSerializer {

    public static final TextFieldSerializer INSTANCE = new TextFieldSerializer();

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The count 8 matches the addElement calls below, each added as non-optional.
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("text", INSTANCE, 8);
        generatedDescriptor.addElement("fieldType", false);
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("label", false);
        generatedDescriptor.addElement("placeholder", false);
        generatedDescriptor.addElement("minSize", false);
        generatedDescriptor.addElement("maxSize", false);
        generatedDescriptor.addElement("text", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[8];
        Lazy[] lazySerializers = TextField.childSerializers;
        // getValue creates the fieldType serializer on first call; no other slot of TextField's
        // lazy array is read.
        serializers[0] = (KSerializer) lazySerializers[0].getValue();
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[1] = (KSerializer) stringSerializer;
        serializers[2] = (KSerializer) stringSerializer;
        serializers[3] = (KSerializer) stringSerializer;
        serializers[4] = (KSerializer) stringSerializer;
        // Slots 5 and 6 share one int serializer, and slot 7 reuses the string serializer.
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serializers[5] = (KSerializer) intSerializer;
        serializers[6] = (KSerializer) intSerializer;
        serializers[7] = (KSerializer) stringSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = TextField.childSerializers;
        // Element n sets bit 1 << n: id, name and text give 2 + 4 + 128 = 134.
        int seenMask = 0;
        // min and max stay 0 when absent, so only bits 32 and 64 show whether a 0 was actually
        // decoded.
        int min = 0;
        int max = 0;
        FieldType fieldType = null;
        String id = null;
        String name = null;
        String label = null;
        String placeholder = null;
        String text = null;
        boolean reading = true;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            switch (index) {
                // -1 means the decoder has no more elements.
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The value decoded so far is passed as the previous value, so a repeated
                    // index hands it back to the decoder.
                    fieldType = (FieldType) composite.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), fieldType);
                    seenMask |= 1;
                    break;
                case 1:
                    id = composite.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    name = composite.decodeStringElement(serialDescriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    label = composite.decodeStringElement(serialDescriptor, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    placeholder = composite.decodeStringElement(serialDescriptor, 4);
                    seenMask |= 16;
                    break;
                case 5:
                    // min and max hold the elements named minSize and maxSize.
                    min = composite.decodeIntElement(serialDescriptor, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    max = composite.decodeIntElement(serialDescriptor, 6);
                    seenMask |= 64;
                    break;
                case 7:
                    text = composite.decodeStringElement(serialDescriptor, 7);
                    seenMask |= 128;
                    break;
                default:
                    // Indices above 7 go to UnknownFieldException.raise; if it returns, the result
                    // is null and endStructure is not called.
                    UnknownFieldException.raise(index);
                    return null;
            }
        }

        composite.endStructure(serialDescriptor);
        // Values follow the mask in element order 0 to 7.
        return new TextField(seenMask, fieldType, id, name, label, placeholder, min, max, text);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TextField field = (TextField) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        // Element 0 is written with the lazy serializer from FormField rather than TextField's
        // array; the remaining elements follow in index order.
        composite.encodeSerializableElement(serialDescriptor, 0, (SerializationStrategy) FormField.childSerializers[0].getValue(), field.fieldType);
        composite.encodeStringElement(serialDescriptor, 1, field.id);
        composite.encodeStringElement(serialDescriptor, 2, field.name);
        composite.encodeStringElement(serialDescriptor, 3, field.label);
        composite.encodeStringElement(serialDescriptor, 4, field.placeholder);
        // minSize and maxSize go out as ints, matching the int serializers in slots 5 and 6.
        composite.encodeIntElement(serialDescriptor, 5, field.minSize);
        composite.encodeIntElement(serialDescriptor, 6, field.maxSize);
        composite.encodeStringElement(serialDescriptor, 7, field.text);
        composite.endStructure(serialDescriptor);
    }
}

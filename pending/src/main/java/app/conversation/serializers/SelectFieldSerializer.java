/*
 * Converts Select form fields to and from an eight-element structure: fieldType, four strings (id,
 * name, label, placeholder), options, the int selectSize and a list stored under the element name
 * select. Serializers for the non-primitive elements 0, 5 and 7 come from the lazy array
 * Select.childSerializers; the rest are the shared string and int instances. deserialize reads
 * elements in input order until the decoder reports -1, records each in a bit mask, and passes
 * mask and values to the Select constructor; serialize writes all eight in index order. Descriptor
 * order, childSerializers slots and both methods must stay aligned.
 */
package app.conversation.serializers;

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

import serialization.GeneratedSerialDescriptor;
import serialization.IntSerializer;
import serialization.StringSerializer;

import com.horcrux.svg.UnknownFieldHandler;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.FieldType;

public final class SelectFieldSerializer implements GeneratedSerializer {

    public static final SelectFieldSerializer INSTANCE = new SelectFieldSerializer();

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The count 8 must equal the addElement calls below, and all eight are added as
        // non-optional.
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("select", INSTANCE, 8);
        generatedDescriptor.addElement("fieldType", false);
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("label", false);
        generatedDescriptor.addElement("placeholder", false);
        generatedDescriptor.addElement("options", false);
        generatedDescriptor.addElement("selectSize", false);
        generatedDescriptor.addElement("select", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[8];
        Lazy[] lazySerializers = Select.childSerializers;
        // getValue creates each lazy serializer on its first call; only slots 0, 5 and 7 of
        // Select's array are read here.
        serializers[0] = (KSerializer) lazySerializers[0].getValue();
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[1] = (KSerializer) stringSerializer;
        serializers[2] = (KSerializer) stringSerializer;
        serializers[3] = (KSerializer) stringSerializer;
        serializers[4] = (KSerializer) stringSerializer;
        serializers[5] = (KSerializer) lazySerializers[5].getValue();
        serializers[6] = (KSerializer) IntSerializer.INSTANCE;
        serializers[7] = (KSerializer) lazySerializers[7].getValue();
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = Select.childSerializers;
        // Element n sets bit 1 << n: fieldType, id and options give 1 + 2 + 32 = 35.
        int seenMask = 0;
        FieldType fieldType = null;
        String id = null;
        String name = null;
        String label = null;
        String placeholder = null;
        List options = null;
        List choices = null;
        // selectSize stays 0 when absent, so only bit 64 tells a missing value from a decoded 0.
        int selectSize = 0;
        boolean reading = true;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            switch (index) {
                // -1 is the decoder's signal that no elements remain.
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The value held so far is passed as the previous value, so a repeated index
                    // hands the earlier result back to the decoder.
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
                    // options uses the lazy serializer in slot 5, the same one childSerializers
                    // reports for that index.
                    options = (List) composite.decodeSerializableElement(serialDescriptor, 5, (DeserializationStrategy) lazySerializers[5].getValue(), options);
                    seenMask |= 32;
                    break;
                case 6:
                    selectSize = composite.decodeIntElement(serialDescriptor, 6);
                    seenMask |= 64;
                    break;
                case 7:
                    // The local choices holds element 7, which the descriptor names select.
                    choices = (List) composite.decodeSerializableElement(serialDescriptor, 7, (DeserializationStrategy) lazySerializers[7].getValue(), choices);
                    seenMask |= 128;
                    break;
                default:
                    // An index past 7 goes to onUnknownIndex; if that call returns, deserialize
                    // yields null and endStructure is not called.
                    UnknownFieldHandler.onUnknownIndex(index);
                    return null;
            }
        }

        // Reached only after -1, closing what beginStructure opened before the Select is built.
        composite.endStructure(serialDescriptor);
        return new Select(seenMask, fieldType, id, name, label, placeholder, options, selectSize, choices);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Select field = (Select) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        // Writes run in index order 0 to 7; element 0 uses the lazy serializer from
        // FormField.childSerializers, while elements 5 and 7 use Select's array fetched just
        // below.
        composite.encodeSerializableElement(serialDescriptor, 0, (SerializationStrategy) FormField.childSerializers[0].getValue(), field.fieldType);
        Lazy[] lazySerializers = Select.childSerializers;
        composite.encodeStringElement(serialDescriptor, 1, field.id);
        composite.encodeStringElement(serialDescriptor, 2, field.name);
        composite.encodeStringElement(serialDescriptor, 3, field.label);
        composite.encodeStringElement(serialDescriptor, 4, field.placeholder);
        composite.encodeSerializableElement(serialDescriptor, 5, (SerializationStrategy) lazySerializers[5].getValue(), field.options);
        composite.OooOo00(6, field.selectSize, serialDescriptor);
        composite.encodeSerializableElement(serialDescriptor, 7, (SerializationStrategy) lazySerializers[7].getValue(), field.select);
        composite.endStructure(serialDescriptor);
    }
}

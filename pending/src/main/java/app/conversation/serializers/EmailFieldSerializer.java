/*
 * Reads and writes AttachmentMessage as a six-element structure: a FieldType at index 0 followed
 * by five strings (id, name, label, placeholder and email). The shared INSTANCE builds its
 * descriptor once in the static initializer. childSerializers, deserialize and serialize all
 * follow the same index layout, so adding or reordering an element means changing the descriptor,
 * the switch and the encode calls together. Deserialize collects each element in the order the
 * decoder delivers it and passes a bit mask of what was seen to the AttachmentMessage constructor.
 */
package app.conversation.serializers;

import com.horcrux.svg.o000OOo_2;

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

import zendesk.lorlavex.android.model.FieldType;

public final class EmailFieldSerializer implements GeneratedSerializer {
    public static final EmailFieldSerializer INSTANCE = new EmailFieldSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The count 6 matches the six names registered below, and their call order assigns indices
        // 0 to 5.
        o0000OO0_2 serialDescriptor = new o0000OO0_2("email", INSTANCE, 6);
        serialDescriptor.OooOO0("fieldType", false);
        serialDescriptor.OooOO0("id", false);
        serialDescriptor.OooOO0("name", false);
        serialDescriptor.OooOO0("label", false);
        serialDescriptor.OooOO0("placeholder", false);
        serialDescriptor.OooOO0("email", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 0 takes the FieldType serializer from the first lazy entry, matching element index
        // 0.
        Lazy[] lazyArr = AttachmentMessage.LAZY_SERIALIZERS;
        // The array is created as KSerializer[6] even though it is held as Object[], so the cast
        // on return succeeds.
        Object[] serializers = new KSerializer[6];
        serializers[0] = lazyArr[0].getValue();
        // The five string elements at indices 1 to 5 share this one serializer instance.
        o000OO00_2 stringSerializer = o000OO00_2.OooO00o;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = stringSerializer;
        serializers[4] = stringSerializer;
        serializers[5] = stringSerializer;
        return (KSerializer[]) serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = EmailFieldSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        Lazy[] lazyArr = AttachmentMessage.LAZY_SERIALIZERS;
        // bit mask of the elements that were read
        int seenElements = 0;
        FieldType fieldType = null;
        String id = null;
        String name = null;
        String label = null;
        String placeholder = null;
        String email = null;
        int decoding = 1;
        // The loop ends only when decodeElementIndex returns -1. Each other known index fills one
        // local and sets its own bit.
        while (decoding != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            switch (decodeElementIndex) {
                case -1:
                    decoding = 0;
                    continue;
                case 0:
                    // The FieldType read so far is passed back as the previous value argument.
                    fieldType = (FieldType) beginStructure.decodeSerializableElement(descriptor2, 0, (DeserializationStrategy) lazyArr[0].getValue(),
                            fieldType);
                    seenElements |= 1;
                    continue;
                case 1:
                    id = beginStructure.decodeStringElement(descriptor2, 1);
                    seenElements |= 2;
                    continue;
                case 2:
                    name = beginStructure.decodeStringElement(descriptor2, 2);
                    seenElements |= 4;
                    continue;
                case 3:
                    label = beginStructure.decodeStringElement(descriptor2, 3);
                    seenElements |= 8;
                    continue;
                case 4:
                    placeholder = beginStructure.decodeStringElement(descriptor2, 4);
                    seenElements |= 16;
                    continue;
                case 5:
                    email = beginStructure.decodeStringElement(descriptor2, 5);
                    seenElements |= 32;
                    continue;
                // An index outside 0 to 5 goes to o000OOo_2.OooO0O0, and the method returns null
                // with the structure left open.
                default:
                    o000OOo_2.OooO0O0(decodeElementIndex);
                    return null;
            }
        }
        beginStructure.endStructure(descriptor2);
        // Mask example: all six elements present gives 1+2+4+8+16+32 = 63. If label is missing,
        // bit 8 stays clear, giving 55, and label stays null.
        return new AttachmentMessage(seenElements, fieldType, id, name, label, placeholder, email);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AttachmentMessage field = (AttachmentMessage) value;
        SerialDescriptor descriptor2 = EmailFieldSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeSerializableElement(descriptor2, 0, (SerializationStrategy) FormField.LAZY_SERIALIZERS[0].getValue(), field.fieldType);
        // Every string element is written unconditionally in index order, right after the
        // FieldType at index 0.
        beginStructure.encodeStringElement(descriptor2, 1, field.id);
        beginStructure.encodeStringElement(descriptor2, 2, field.name);
        beginStructure.encodeStringElement(descriptor2, 3, field.label);
        beginStructure.encodeStringElement(descriptor2, 4, field.placeholder);
        beginStructure.encodeStringElement(descriptor2, 5, field.email);
        beginStructure.endStructure(descriptor2);
    }
}

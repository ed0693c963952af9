/*
 * Converts ConversationFieldDto to and from kotlinx.serialization form, using one shared INSTANCE
 * and a fixed four-element descriptor: id, type, options and regexp_for_validation. Serializing
 * always writes id and type, and writes the two optional elements when they are present or when
 * the encoder's check asks for them. Deserializing reads elements in whatever order the decoder
 * yields them and records which ones it saw in a bit mask, which it hands to the DTO constructor.
 * The options serializer is taken lazily from ConversationFieldDto.childSerializers.
 */
package app.messaging.serialization;

import com.horcrux.svg.o000OOo_2;

import java.util.List;
import java.util.Objects;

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

import org.jetbrains.annotations.NotNull;

import serializers.GeneratedSerialDescriptor;
import serializers.LongSerializer;
import serializers.StringSerializer;

public final class ConversationFieldDtoSerializer implements GeneratedSerializer {
    public static final ConversationFieldDtoSerializer INSTANCE;

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        ConversationFieldDtoSerializer conversationFieldDtoSerializer = new ConversationFieldDtoSerializer();
        INSTANCE = conversationFieldDtoSerializer;
        // The boolean in each addElement call marks the element optional, so id and type are
        // required and options and regexp_for_validation may be absent.
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("zendesk.messaging.android.internal.rest.model.ConversationFieldDto",
                (GeneratedSerializer) conversationFieldDtoSerializer, 4);
        generatedSerialDescriptor.addElement("id", false);
        generatedSerialDescriptor.addElement("type", false);
        generatedSerialDescriptor.addElement("options", true);
        generatedSerialDescriptor.addElement("regexp_for_validation", true);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must match descriptor indices 0 to 3: a long, a string, then the
        // nullable forms of the options list serializer and the string serializer.
        Lazy[] cachedSerializers = ConversationFieldDto.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer[] kSerializerArr = new KSerializer[4];
        KSerializer optionsSerializer = (KSerializer) cachedSerializers[2].getValue();
        kSerializerArr[0] = LongSerializer.INSTANCE;
        kSerializerArr[1] = stringSerializer;
        kSerializerArr[2] = Logger2.nullable(optionsSerializer);
        kSerializerArr[3] = Logger2.nullable(stringSerializer);
        return kSerializerArr;
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(@NotNull Encoder encoder, @NotNull Object obj) {
        ConversationFieldDto conversationFieldDto = (ConversationFieldDto) obj;
        Objects.requireNonNull(conversationFieldDto);
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.OooO0O0(serialDescriptor);
        Lazy[] cachedSerializers = ConversationFieldDto.childSerializers;
        compositeEncoder.encodeLongElement(serialDescriptor, 0, conversationFieldDto.id);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, conversationFieldDto.type);
        List list = conversationFieldDto.options;
        // Options is written when the list is non-null or when the encoder's OooOOO check returns
        // true for this descriptor; a null list with a false check is left out of the output.
        if (compositeEncoder.OooOOO(serialDescriptor) || list != null) {
            compositeEncoder.OooO0oo(serialDescriptor, 2, (SerializationStrategy) cachedSerializers[2].getValue(), list);
        }
        String str = conversationFieldDto.regexp;
        if (compositeEncoder.OooOOO(serialDescriptor) || str != null) {
            compositeEncoder.OooO0oo(serialDescriptor, 3, StringSerializer.INSTANCE, str);
        }
        compositeEncoder.OooO0OO(serialDescriptor);
    }

    @Override
    public final Object deserialize(@NotNull Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.OooO0O0(serialDescriptor);
        Lazy[] cachedSerializers = ConversationFieldDto.childSerializers;
        String str = null;
        List list = null;
        String str2 = null;
        long j = 0;
        // bit mask of the elements that were read
        int i2 = 0;
        boolean z = true;
        while (z) {
            // Each pass asks the decoder for the next element index, and -1 ends the loop.
            // Elements may therefore arrive in any order, and any that never arrive keep their
            // initial values.
            int index = compositeDecoder.OooOOO0(serialDescriptor);
            if (index != -1) {
                if (index == 0) {
                    j = compositeDecoder.OooO0o0(serialDescriptor, 0);
                    i2 |= 1;
                } else if (index == 1) {
                    str2 = compositeDecoder.OooOO0O(serialDescriptor, 1);
                    i2 |= 2;
                } else if (index == 2) {
                    list = (List) compositeDecoder.OooOO0o(serialDescriptor, 2, (DeserializationStrategy) cachedSerializers[2].getValue(), list);
                    i2 |= 4;
                } else if (index == 3) {
                    str = (String) compositeDecoder.OooOO0o(serialDescriptor, 3, (DeserializationStrategy) StringSerializer.INSTANCE, str);
                    i2 |= 8;
                } else {
                    // An index outside 0 to 3 is passed to o000OOo_2.OooO0O0, and deserialize then
                    // returns null at once.
                    o000OOo_2.OooO0O0(index);
                    return null;
                }
            } else {
                z = false;
            }
        }
        compositeDecoder.OooO0OO(serialDescriptor);
        // Example: input holding only id and type gives a mask of 1|2 = 3, with options and regexp
        // still null; input with all four elements gives 15.
        return new ConversationFieldDto(i2, j, str2, list, str);
    }
}

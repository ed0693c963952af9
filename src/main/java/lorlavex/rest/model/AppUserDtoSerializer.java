/*
 * Maps AppUser objects to and from a ten-element structure with kotlinx.serialization: a required
 * string "_id", six nullable strings, two lists and a map. The static descriptor fixes each
 * element's name and index, and childSerializers, deserialize and serialize must all use the same
 * index for each element. Indices 7 to 9 take their serializers from the lazily created array
 * AppUser.serializers. Decoding accepts elements in whatever order the format yields them, records
 * each arrival as a bit in a mask, and passes the mask and values to the AppUser constructor,
 * while encoding writes all ten elements in index order.
 */
package lorlavex.rest.model;

import serialization.UnknownFieldException;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class AppUserDtoSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so INSTANCE is already set when the block passes it to the
     * descriptor constructor.
     */
    public static final AppUserDtoSerializer INSTANCE = new AppUserDtoSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Slot n of the returned array must hold the serializer for element n. Only slots 7 to 9
        // of AppUser.serializers are read, and getValue creates each one on first use.
        Lazy[] lazySerializers = AppUser.serializers;
        KSerializer[] serializers = new KSerializer[10];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        // Elements 1 to 6 may be null, so they use the nullable wrapper of the string serializer.
        // Element 0 uses the plain string serializer.
        serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
        serializers[2] = BuiltinSerializersKt.getNullable(stringSerializer);
        serializers[3] = BuiltinSerializersKt.getNullable(stringSerializer);
        serializers[4] = BuiltinSerializersKt.getNullable(stringSerializer);
        serializers[5] = BuiltinSerializersKt.getNullable(stringSerializer);
        serializers[6] = BuiltinSerializersKt.getNullable(stringSerializer);
        serializers[7] = ((KSerializer) lazySerializers[7].getValue());
        serializers[8] = ((KSerializer) lazySerializers[8].getValue());
        serializers[9] = ((KSerializer) lazySerializers[9].getValue());
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = AppUser.serializers;
        boolean continueReading = true;
        // bit n set once element n has been read
        int seenMask = 0;
        // Each value starts as null, so an element missing from the input stays null and its bit
        // stays clear.
        String id = null;
        String userId = null;
        String givenName = null;
        String surname = null;
        String email = null;
        String locale = null;
        String signedUpAt = null;
        List clients = null;
        List pendingClients = null;
        Map properties = null;
        // The loop runs until decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE). For
        // example, input holding only "_id", "email" and "clients" sets bits 1, 16 and 128, giving
        // a seenMask of 145, and the other seven fields stay null.
        while (continueReading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    continueReading = false;
                    break;
                case 0:
                    id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    // The value read so far is passed as the previous value, so a repeated key
                    // hands its earlier value to the decoder. The other nullable and collection
                    // elements do the same.
                    userId = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, userId);
                    seenMask |= 2;
                    break;
                case 2:
                    givenName = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, givenName);
                    seenMask |= 4;
                    break;
                case 3:
                    surname = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, surname);
                    seenMask |= 8;
                    break;
                case 4:
                    email = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, email);
                    seenMask |= 16;
                    break;
                case 5:
                    locale = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, locale);
                    seenMask |= 32;
                    break;
                case 6:
                    signedUpAt = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, signedUpAt);
                    seenMask |= 64;
                    break;
                case 7:
                    // The collection elements decode with the same lazy serializers that
                    // childSerializers returns, cast to DeserializationStrategy.
                    clients = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 7, (DeserializationStrategy) lazySerializers[7].getValue(), clients);
                    seenMask |= 128;
                    break;
                case 8:
                    pendingClients = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 8, (DeserializationStrategy) lazySerializers[8].getValue(), pendingClients);
                    seenMask |= 256;
                    break;
                case 9:
                    properties = (Map) compositeDecoder.decodeSerializableElement(serialDescriptor, 9, (DeserializationStrategy) lazySerializers[9].getValue(), properties);
                    seenMask |= 512;
                    break;
                default:
                    // An unknown index goes to o000OOo_2.unknownField. If that returns, null comes back
                    // and endStructure is never called.
                    UnknownFieldException.raise(index);
                    return null;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // The constructor receives the mask followed by the ten values in index order.
        return new AppUser(seenMask, id, userId, givenName, surname, email, locale, signedUpAt, clients, pendingClients, properties);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AppUser appUser = (AppUser) value;
        SerialDescriptor serialDescriptor = descriptor;
        // Dereferencing appUser makes a null argument throw NullPointerException before
        // beginStructure runs.
        appUser.getClass();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = AppUser.serializers;
        // Element 0 is written as a plain string, and elements 1 to 9 follow in descriptor order.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, appUser.id);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The nullable call accepts a null field value for each of elements 1 to 6.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, appUser.userId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, appUser.givenName);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, appUser.surname);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, appUser.email);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, appUser.locale);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, appUser.signedUpAt);
        // The two lists and the map are encoded with the serializers in slots 7 to 9 of
        // AppUser.serializers, cast to SerializationStrategy.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 7, (SerializationStrategy) lazySerializers[7].getValue(), appUser.clients);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 8, (SerializationStrategy) lazySerializers[8].getValue(), appUser.pendingClients);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 9, (SerializationStrategy) lazySerializers[9].getValue(), appUser.properties);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // The count of 10 must equal the number of addElement calls below, and the order of those
        // calls sets each index, from "_id" at 0 to "properties" at 9.
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.AppUserDto", INSTANCE, 10);
        // Each false marks an element as not optional. The serial name "_id" differs from the id
        // field that holds it.
        generatedSerialDescriptor.addElement("_id", false);
        generatedSerialDescriptor.addElement("userId", false);
        generatedSerialDescriptor.addElement("givenName", false);
        generatedSerialDescriptor.addElement("surname", false);
        generatedSerialDescriptor.addElement("email", false);
        generatedSerialDescriptor.addElement("locale", false);
        generatedSerialDescriptor.addElement("signedUpAt", false);
        generatedSerialDescriptor.addElement("clients", false);
        generatedSerialDescriptor.addElement("pendingClients", false);
        generatedSerialDescriptor.addElement("properties", false);
        descriptor = generatedSerialDescriptor;
    }
}

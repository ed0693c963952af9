/*
 * Converts AnalyticsEventDto to and from a kotlinx.serialization structure of eight elements:
 * seven strings and a nested UserActionDto. The static descriptor fixes each element's name and
 * index. childSerializers, the switch in deserialize and the write order in serialize all depend
 * on those indices, so adding or reordering an element means changing all three together. Decoding
 * records which elements arrived in a bit mask and passes it with the values to the
 * AnalyticsEventDto constructor; encoding writes all eight elements in index order.
 */
package analytics;

import serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsEventDtoSerializer implements GeneratedSerializer {
    /**
     * Created before the static block runs, so the descriptor can hold a reference to this
     * serializer.
     */
    public static final AnalyticsEventDtoSerializer INSTANCE = new AnalyticsEventDtoSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 8 must equal the number of addElement calls that follow, and each
        // call's position becomes that element's index.
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.analyticskit.android.internal.model.AnalyticsEventDto", INSTANCE, 8);
        generatedSerialDescriptor.addElement("buid", false);
        generatedSerialDescriptor.addElement("suid", false);
        generatedSerialDescriptor.addElement("uuid", false);
        generatedSerialDescriptor.addElement("version", false);
        generatedSerialDescriptor.addElement("channel", false);
        generatedSerialDescriptor.addElement("timestamp", false);
        generatedSerialDescriptor.addElement("accept_language", false);
        // Index 7 is the only non-string element; it is decoded and encoded with
        // UserActionDto.Companion.serializer().
        generatedSerialDescriptor.addElement("userAction", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Array positions follow the element indices: entries 0 to 6 are the string serializer and
        // entry 7 is the UserActionDto serializer.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, UserActionDto.Companion.serializer()};
    }

    @Override
    public final Object deserialize(Decoder input) {
        SerialDescriptor sd = AnalyticsEventDtoSerializer.descriptor;
        CompositeDecoder decoder = input.beginStructure(sd);
        int count = 1;
        // bit mask of the elements read
        int seen = 0;
        String buid = null;
        String suid = null;
        String uuid = null;
        String version = null;
        String channel = null;
        String timestamp = null;
        String acceptLanguage = null;
        UserActionDto userAction = null;
        // Each pass handles one element in whatever order the input gives; the loop ends only when
        // decodeElementIndex returns -1.
        while (count != 0) {
            int elementIndex = decoder.decodeElementIndex(sd);
            switch (elementIndex) {
                case -1: {
                    count = 0;
                    break;
                }
                case 0: {
                    buid = decoder.decodeStringElement(sd, 0);
                    // Each case sets the bit 1 << index, so for example reading buid, version and
                    // userAction gives 1 | 8 | 128 = 137, and reading all eight gives 255.
                    seen |= 1;
                    break;
                }
                case 1: {
                    suid = decoder.decodeStringElement(sd, 1);
                    seen |= 2;
                    break;
                }
                case 2: {
                    uuid = decoder.decodeStringElement(sd, 2);
                    seen |= 4;
                    break;
                }
                case 3: {
                    version = decoder.decodeStringElement(sd, 3);
                    seen |= 8;
                    break;
                }
                case 4: {
                    channel = decoder.decodeStringElement(sd, 4);
                    seen |= 16;
                    break;
                }
                case 5: {
                    timestamp = decoder.decodeStringElement(sd, 5);
                    seen |= 32;
                    break;
                }
                case 6: {
                    acceptLanguage = decoder.decodeStringElement(sd, 6);
                    seen |= 64;
                    break;
                }
                case 7: {
                    // The earlier userAction, null on the first read, is passed as the old value
                    // for the nested decode.
                    userAction = (UserActionDto) decoder.decodeSerializableElement(sd, 7, UserActionDto.Companion.serializer(), userAction);
                    seen |= 128;
                    break;
                }
                default: {
                    // An index outside 0 to 7 goes to UnknownFieldException.raise, and the method
                    // returns null without ending the structure.
                    UnknownFieldException.raise(elementIndex);
                    return null;
                }
            }
        }
        decoder.endStructure(sd);
        // Elements that never appeared are still null here; the mask in seen is what tells the
        // constructor which ones were read.
        return new AnalyticsEventDto(seen, buid, suid, uuid, version, channel, timestamp, acceptLanguage, userAction);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return AnalyticsEventDtoSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AnalyticsEventDto value = (AnalyticsEventDto) obj;
        SerialDescriptor serialDesc = AnalyticsEventDtoSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Writing does no presence check: each of the eight elements is encoded from its getter in
        // index order 0 to 7.
        output.encodeStringElement(serialDesc, 0, value.getBuid());
        output.encodeStringElement(serialDesc, 1, value.getSuid());
        output.encodeStringElement(serialDesc, 2, value.getUuid());
        output.encodeStringElement(serialDesc, 3, value.getVersion());
        output.encodeStringElement(serialDesc, 4, value.getChannel());
        output.encodeStringElement(serialDesc, 5, value.getTimestamp());
        output.encodeStringElement(serialDesc, 6, value.getAcceptLanguage());
        output.encodeSerializableElement(serialDesc, 7, UserActionDto.Companion.serializer(), value.getUserAction());
        output.endStructure(serialDesc);
    }
}

/*
 * Converts WaitTimeDataResponse objects to and from a structured encoding with one element, named
 * "data", whose value is handled by WaitTimeDataSerializer. The static block creates INSTANCE
 * first and then the descriptor that takes it as an argument, and every method reads that one
 * descriptor. Decoding records which elements arrived in a bit mask and passes it with the decoded
 * value to the WaitTimeDataResponse constructor.
 */
package app.conversation.serializers;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import org.jetbrains.annotations.NotNull;

import serialization.GeneratedSerialDescriptor;

public final class WaitTimeDataResponseSerializer implements GeneratedSerializer {
    @NotNull
    public static final WaitTimeDataResponseSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { WaitTimeDataSerializer.INSTANCE };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = WaitTimeDataResponseSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        WaitTimeData waitTimeData = null;
        boolean decoding = true;
        int seenFields = 0;
        // The format chooses the order of elements, so the loop keeps asking for the next index
        // until it gets -1, meaning no elements remain.
        while(decoding) {
            int elementIndex = compositeDecoder.decodeElementIndex(descriptor);
            if(elementIndex == -1) {
                decoding = false;
            }
            else if(elementIndex == 0) {
                // The value decoded so far is passed as the previous value, so a repeated data
                // element is decoded against the earlier one, and bit 0x1 marks the element as
                // seen.
                waitTimeData = (WaitTimeData)compositeDecoder.decodeSerializableElement(descriptor, 0, WaitTimeDataSerializer.INSTANCE, waitTimeData);
                seenFields = (int)(seenFields | 0x1);
            }
            else {
                // Any index other than 0 and -1 is handed to this helper, and the method then
                // returns null without building a response.
                o000OOo_2.OooO0O0(elementIndex);
                return null;
            }
        }
        // The structure is closed only after the loop ends, pairing the beginStructure call above.
        compositeDecoder.endStructure(descriptor);
        return new WaitTimeDataResponse(seenFields, waitTimeData);
    }

    @Override  // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return WaitTimeDataResponseSerializer.descriptor;
    }

    @Override  // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object value) {
        WaitTimeDataResponse response = (WaitTimeDataResponse)value;
        SerialDescriptor descriptor = WaitTimeDataResponseSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Only the nested data value is written, and the seen-fields mask is never part of the
        // output.
        compositeEncoder.encodeSerializableElement(descriptor, 0, WaitTimeDataSerializer.INSTANCE, response.waitTimeData);
        compositeEncoder.endStructure(descriptor);
    }

    static {
        // INSTANCE has to exist before the descriptor is built, because the descriptor constructor
        // receives it.
        INSTANCE = new WaitTimeDataResponseSerializer();
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("zendesk.lorlavex.android.model.WaitTimeDataResponse", WaitTimeDataResponseSerializer.INSTANCE, 1);
        generatedDescriptor.addElement("data", false);
        descriptor = generatedDescriptor;
    }
}

/*
 * Reads and writes ProactiveMessageResponse as a two-element structure: campaign at index 0,
 * encoded through ProactiveMessageCampaignSerializer, and messages at index 1, encoded through a
 * serializer taken from ProactiveMessageResponse.childSerializers. The static block builds
 * INSTANCE and the descriptor for both elements. Decoding loops over incoming indices, keeps the
 * latest value for each element, and builds a two-bit presence mask. Serialize, deserialize and
 * childSerializers must all use the same serializer at each index.
 */
package app.proactive.model;

import com.horcrux.svg.o000OOo_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import serialization.GeneratedSerializableDescriptor;

import org.jetbrains.annotations.NotNull;

public final class ProactiveMessageResponseSerializer implements GeneratedSerializer {

    public static final ProactiveMessageResponseSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        ProactiveMessageResponseSerializer serializer = new ProactiveMessageResponseSerializer();
        INSTANCE = serializer;

        // The count of 2 matches the two addElement calls, whose order fixes campaign at index 0
        // and messages at index 1.
        GeneratedSerializableDescriptor generator = new GeneratedSerializableDescriptor(
                "zendesk.android.internal.solsavel.campaigntriggerservice.model" +
                        ".jwt.ProactiveMessageResponse", serializer, 2);
        generator.addElement("campaign", false);
        generator.addElement("messages", false);

        descriptor = generator;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ProactiveMessageResponse msg = (ProactiveMessageResponse) value;

        msg.getClass();
        SerialDescriptor descriptor = ProactiveMessageResponseSerializer.descriptor;

        CompositeEncoder output = encoder.beginStructure(descriptor);

        output.OooOoO(descriptor, 0, ProactiveMessageCampaignSerializer.INSTANCE, msg.campaign);
        // The serializer for messages comes from getValue on entry 1 of
        // ProactiveMessageResponse.childSerializers, the same source that deserialize and
        // childSerializers use for that index.
        output.OooOoO(descriptor, 1, (KSerializer) ProactiveMessageResponse.childSerializers[1].getValue(), msg.messages);

        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ProactiveMessageResponseSerializer.descriptor;

        CompositeDecoder input = decoder.beginStructure(descriptor);

        ProactiveMessageCampaign campaign = null;
        List messages = null;
        boolean unfinished = true;
        int pos = 0;
        while (unfinished) {
            // -1 ends decoding, 0 and 1 fill campaign and messages, and any other index goes to
            // o000OOo_2.OooO0O0 and returns null, skipping endStructure. Each OooOo call also
            // receives the value held so far for that element.
            int i = input.OooOOO0(descriptor);
            switch (i) {
                case -1:
                    unfinished = false;
                    break;
                case 0:
                    campaign = (ProactiveMessageCampaign) input.OooOo(descriptor, 0, ProactiveMessageCampaignSerializer.INSTANCE, campaign);
                    pos |= 0b1;
                    break;
                case 1:
                    messages = (List) input.OooOo(descriptor, 1, (KSerializer) ProactiveMessageResponse.childSerializers[1].getValue(), messages);
                    // Bit 1 marks messages and bit 0 marks campaign. With both present pos is 3;
                    // with only messages it is 2, and campaign stays null.
                    pos |= 0b10;
                    break;

                default:
                    o000OOo_2.OooO0O0(i);
                    return null;
            }
        }

        input.endStructure(descriptor);

        return new ProactiveMessageResponse(pos, campaign, messages);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{ ProactiveMessageCampaignSerializer.INSTANCE, (KSerializer) ProactiveMessageResponse.childSerializers[1].getValue() };
    }
}

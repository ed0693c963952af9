/*
 * Encodes and decodes logout request bodies as a one-element structure whose only element, client,
 * uses ConnectionState2.INSTANCE. The static block builds the descriptor that getDescriptor,
 * serialize and deserialize all share, so the element name and index 0 must stay in step with
 * childSerializers. deserialize reads element indexes until the end marker and records which ones
 * arrived in a bit mask, which it passes to the LogoutRequestBody constructor.
 */
package app.account;

import com.horcrux.svg.o000OOo_2;

import lorlavex.rest.model.AppClient;
import lorlavex.rest.model.ConnectionState2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import app.serialization.GeneratedSerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class LogoutRequestBodySerializer implements GeneratedSerializer {
    public static final LogoutRequestBodySerializer INSTANCE = new LogoutRequestBodySerializer();

    @NotNull
    private final static SerialDescriptor descriptor;

    @NotNull
    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] {ConnectionState2.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        AppClient client = null;
        boolean reading = true;
        // Bit 0 is set when client is read: a body carrying client gives mask 1, and an empty body
        // gives mask 0 with client still null.
        int seenMask = 0;
        while (reading) {
            int index = compositeDecoder.OooOOO0(serialDescriptor);
            // -1 marks the end of the structure.
            if (index != -1) {
                if (index == 0) {
                    client = (AppClient) compositeDecoder.OooOo(serialDescriptor, 0, ConnectionState2.INSTANCE, client);
                    seenMask |= 1;
                } else {
                    // Any index other than 0 returns early, skipping endStructure and the
                    // constructor.
                    o000OOo_2.OooO0O0(index);
                    return null;
                }
            } else {
                reading = false;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new LogoutRequestBody(seenMask, client);
    }

    @NotNull
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        LogoutRequestBody body = (LogoutRequestBody) value;
        // getClass throws NullPointerException when value is null, before anything is written.
        body.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.OooOoO(serialDescriptor, 0, ConnectionState2.INSTANCE, body.client);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // The element count of 1 matches the single addElement call and the index 0 used in both
        // directions.
        GeneratedSerialDescriptor generatedDescriptor =
                new GeneratedSerialDescriptor("zendesk.lorlavex.android.internal.rest.user.model.LogoutRequestBody", INSTANCE, 1);
        generatedDescriptor.addElement("client", false);
        descriptor = generatedDescriptor;
    }
}

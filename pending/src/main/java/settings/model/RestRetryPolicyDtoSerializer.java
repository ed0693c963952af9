/*
 * Converts RestRetryPolicyDto to and from kotlinx.serialization encoders and decoders as a
 * three-element structure: intervals, backoffMultiplier and maxRetries. The static block builds
 * one shared descriptor, and its element order fixes indices 0 to 2. childSerializers, deserialize
 * and serialize all depend on those indices. Decoding takes elements in whatever order OooOOO0
 * reports them, records the ones that arrived in a bit mask, and passes that mask to the DTO
 * constructor. Encoding writes all three elements in index order.
 */
package settings.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import org.jetbrains.annotations.NotNull;

import serialization.GeneratedSerialDescriptor;
import serialization.IntValueSerializer;

public final class RestRetryPolicyDtoSerializer implements GeneratedSerializer {
    public static final RestRetryPolicyDtoSerializer INSTANCE = new RestRetryPolicyDtoSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        GeneratedSerialDescriptor generatedSerialDescriptor =
                new GeneratedSerialDescriptor("zendesk.android.settings.internal.model.RestRetryPolicyDto", INSTANCE, 3);
        // The order of these calls sets the element indices: intervals is 0, backoffMultiplier is
        // 1 and maxRetries is 2. Reordering them would send values to the wrong fields in
        // deserialize and serialize.
        generatedSerialDescriptor.addElement("intervals", false);
        generatedSerialDescriptor.addElement("backoffMultiplier", false);
        generatedSerialDescriptor.addElement("maxRetries", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The serializers follow the same index order as the descriptor elements: one for the
        // interval object, then one for each int field.
        return new KSerializer[]{RetryIntervalDtoSerializer.instance, IntValueSerializer.INSTANCE, IntValueSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        int index;
        // Bit mask of the elements that were read
        int seenMask = 0;
        RetryIntervalDto retryIntervalDto = null;
        boolean decoding = true;
        // An element that never arrives keeps its default here: 0 for the ints, or null for
        // intervals. Only seenMask shows whether a value was actually read.
        int backoffMultiplier = 0;
        int maxRetries = 0;
        while (decoding) {
            index = compositeDecoder.OooOOO0(serialDescriptor);
            // An index of -1 is the only way the loop ends normally.
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                retryIntervalDto = (RetryIntervalDto) compositeDecoder.OooOo(
                        serialDescriptor,
                        0,
                        RetryIntervalDtoSerializer.instance,
                        retryIntervalDto
                );
                // Each branch sets its own bit. For example, reading only intervals and maxRetries
                // leaves seenMask at 1 | 4 = 5.
                seenMask |= 1;
            } else if (index == 1) {
                backoffMultiplier = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                seenMask |= 2;
            } else {
                if (index != 2) {
                    // Reports the unexpected element index
                    com.horcrux.svg.o000OOo_2.OooO0O0(index);
                    return null;
                }
                maxRetries = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                seenMask |= 4;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new RestRetryPolicyDto(seenMask, retryIntervalDto, backoffMultiplier, maxRetries);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        RestRetryPolicyDto self = (RestRetryPolicyDto) value;
        // Calling getClass on a null value throws NullPointerException before beginStructure runs.
        self.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Every call writes all three elements, whichever of them were present when the value was
        // decoded.
        compositeEncoder.OooOoO(serialDescriptor, 0, RetryIntervalDtoSerializer.instance, self.intervals);
        compositeEncoder.OooOo00(1, self.backoffMultiplier, serialDescriptor);
        compositeEncoder.OooOo00(2, self.maxRetries, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }
}

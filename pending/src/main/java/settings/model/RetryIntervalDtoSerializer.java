/*
 * Encodes and decodes RetryIntervalDto as a two-element structure, with regular at index 0 and
 * aggressive at index 1. The static block builds one descriptor that marks both elements as
 * required, and serialize, deserialize and childSerializers all follow the same index order.
 * Decoding builds a bitmask of the elements it has read and passes it to the RetryIntervalDto
 * constructor, which rejects input that lacks either field.
 */
package settings.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;

import org.jetbrains.annotations.NotNull;

import serialization.GeneratedDescriptorBuilder;

public final class RetryIntervalDtoSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block so the instance already exists when the descriptor builder
     * receives it.
     */
    public static final RetryIntervalDtoSerializer instance = new RetryIntervalDtoSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(
            @NotNull Encoder encoder,
            Object obj
    ) {
        RetryIntervalDto self = (RetryIntervalDto)obj;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.OooOo00(0, self.regular, desc);
        output.OooOo00(1, self.aggressive, desc);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(@NotNull Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        int regular = 0;
        int aggressive = 0;
        // The value 1 records regular and 2 records aggressive, so input that holds only
        // aggressive leaves seen at 2.
        int seen = 0;
        boolean running = true;

        while (running) {
            // Elements may arrive in any order; -1 ends the loop, and any index the descriptor
            // does not define goes to the default branch.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    regular = input.decodeIntElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    aggressive = input.decodeIntElement(desc, 1);
                    seen |= 2;
                    break;
                default:
                    com.horcrux.svg.o000OOo_2.OooO0O0(index);
                    return null;
            }
        }

        input.endStructure(desc);
        return new RetryIntervalDto(seen, regular, aggressive);
    }

    @Override
    @NotNull
    public final KSerializer[] childSerializers() {
        // The order matches element indices 0 and 1, both plain ints.
        return (new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE});
    }

    static {
        // The third argument is the element count, which matches the two addElement calls below;
        // false marks each element as not optional.
        GeneratedDescriptorBuilder buildersd = new GeneratedDescriptorBuilder(
                "zendesk.android.settings.internal.model.RetryIntervalDto",
                instance,
                2
        );
        buildersd.addElement("regular", false);
        buildersd.addElement("aggressive", false);
        descriptor = (SerialDescriptor)buildersd;
    }

}

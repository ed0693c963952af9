/*
 * Reads and writes a DockType as a structure with one optional double field, "data", at index 0.
 * The encoder leaves the field out when it equals the 0.0 default, and the decoder tells DockType
 * through seen1 whether the field arrived, so an omitted field comes back as 0.0. The static block
 * builds the shared INSTANCE and the descriptor that getDescriptor returns to every call.
 */
package com.zenreno.smart.react.mapv2.model.data;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import org.jetbrains.annotations.NotNull;

public final class DockTypeSerializer implements GeneratedSerializer<DockType> {

    public static final DockTypeSerializer INSTANCE;
    private static final @NotNull SerialDescriptor descriptor;

    public DockTypeSerializer() {
    }

    static {
        // INSTANCE must be assigned before the descriptor is built, since the descriptor receives
        // it as owner and would otherwise get null.
        INSTANCE = new DockTypeSerializer();

        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.DockType", INSTANCE, 1);
        // The true flag marks "data" as optional, which lets input that has no data field still
        // decode.
        serialDesc.addElement("data", true);
        descriptor = serialDesc;
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{DoubleSerializer.INSTANCE};
    }

    @Override
    public DockType deserialize(Decoder decoder) {
        SerialDescriptor desc = this.getDescriptor();
        CompositeDecoder input;
        input = decoder.beginStructure(desc);
        boolean reading = true;
        double value = 0.0;
        // seen1 is set to 1 only when index 0 is read; DockType uses bit 0 to choose between value
        // and 0.0.
        int seen1 = 0;

        while (reading) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    // no more elements
                    reading = false;
                    break;
                case 0:
                    value = input.decodeDoubleElement(desc, 0);
                    seen1 = 1;
                    break;
                default:
                    SerializerSupport.SerializationHelper.throwUnknownField(index);
                    return null;
            }
        }

        input.endStructure(desc);
        // Example: input {} leaves seen1 at 0, giving DockType with data 0.0; input {"data": 2.5}
        // gives 2.5.
        return new DockType(value, seen1);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, DockType value) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        // The field is skipped only when the format does not ask for defaults and data compares
        // equal to 0.0; since Double.compare(-0.0, 0.0) is not 0, -0.0 is still written.
        if (output.shouldEncodeElementDefault(desc, 0) || Double.compare(value.data, (double) 0) != 0) {
            output.encodeDoubleElement(desc, 0, value.data);
        }

        output.endStructure(desc);
    }


    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}

package com.zenreno.smart.react.mapv2.model.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Helpers the hand-written map-data serializers share: the kotlinx.serialization plugin's runtime
 * pieces under the names those serializers use.
 */
public final class SerializerSupport {
    private SerializerSupport() {
    }

    /** Descriptor builder lambda for a class descriptor that has no elements of its own. */
    public static final Function1<ClassSerialDescriptorBuilder, Unit> NO_ELEMENTS = builder -> Unit.INSTANCE;

    public static final class SerializationHelper {
        private SerializationHelper() {
        }

        public static final KSerializer<?>[] EMPTY_SERIALIZERS = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

        /** Throws MissingFieldException naming the required elements whose bits are absent from seen. */
        public static void throwMissingField(int seen, int goldenMask, SerialDescriptor descriptor) {
            PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
        }

        /** A decoder returned an element index the descriptor does not have. */
        public static void throwUnknownField(int index) {
            throw new UnknownFieldException(index);
        }
    }

    /** Descriptor of a hand-written serializer: elements are added in declaration order. */
    public static class GeneratedSerialDescriptor extends serialization.GeneratedSerialDescriptor {
        public GeneratedSerialDescriptor(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
            super(serialName, generatedSerializer, elementsCount);
        }
    }

    public static final class FloatSerializer {
        private FloatSerializer() {
        }

        public static final KSerializer<Float> INSTANCE = kotlinx.serialization.internal.FloatSerializer.INSTANCE;
    }

    public static final class IntSerializer {
        private IntSerializer() {
        }

        public static final KSerializer<Integer> INSTANCE = kotlinx.serialization.internal.IntSerializer.INSTANCE;
    }
}

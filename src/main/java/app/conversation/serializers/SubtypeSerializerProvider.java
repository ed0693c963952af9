/*
 * Returns the serializer for ParamsData, the object held in ParamsDataSerializer.INSTANCE.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SubtypeSerializerProvider {
    @NotNull
    public final KSerializer<ParamsData> serializer() {
        return ParamsDataSerializer.INSTANCE;
    }
}

/*
 * Returns the serializer for FormMessage, the object held in FormMessageSerializer.INSTANCE.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ObjectSerializerProvider {
    @NotNull
    public final KSerializer<FormMessage> serializer() {
        return FormMessageSerializer.INSTANCE;
    }
}

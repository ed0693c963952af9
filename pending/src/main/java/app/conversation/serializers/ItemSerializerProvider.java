/*
 * Returns ActionSerializer's shared instance, typed as the serializer for Conversation.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ItemSerializerProvider {
    @NotNull
    public final KSerializer<Conversation> serializer() {
        return ActionSerializer.INSTANCE;
    }
}

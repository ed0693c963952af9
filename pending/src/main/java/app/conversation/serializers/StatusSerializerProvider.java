/*
 * Returns the serializer for MessageItem, the object held in MessageItemSerializer.INSTANCE.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StatusSerializerProvider {
    @NotNull
    public final KSerializer<MessageItem> serializer() {
        return MessageItemSerializer.INSTANCE;
    }
}

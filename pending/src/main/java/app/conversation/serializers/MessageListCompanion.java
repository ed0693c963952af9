/*
 * Hands out the shared MessageListSerializer instance as the serializer for MessageList instead of
 * building one per call.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageListCompanion {
    @NotNull
    public final KSerializer<MessageList> serializer() {
        return MessageListSerializer.INSTANCE;
    }
}

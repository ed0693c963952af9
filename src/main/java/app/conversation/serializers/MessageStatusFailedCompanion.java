/*
 * Returns the shared MessageStatusSerializer instance as the serializer for MessageStatusFailed,
 * never building a new one.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageStatusFailedCompanion {
    @NotNull
    public final KSerializer<MessageStatusFailed> serializer() {
        return MessageStatusSerializer.INSTANCE;
    }
}

/*
 * Returns the shared SentStatusSerializer instance as the serializer for SentStatus instead of
 * creating one.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageStatusResultCompanion {
    @NotNull
    public final KSerializer<SentStatus> serializer() {
        return SentStatusSerializer.instance;
    }
}

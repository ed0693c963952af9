/*
 * Returns the shared PendingStatusSerializer instance as the serializer for PendingStatus rather
 * than creating one per call.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageStatusNotifyCompanion {
    @NotNull
    public final KSerializer<PendingStatus> serializer() {
        return PendingStatusSerializer.INSTANCE;
    }
}

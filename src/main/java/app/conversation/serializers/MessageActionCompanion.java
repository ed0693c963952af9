/*
 * Returns the shared DownloadFailedStatusSerializer instance as the serializer for
 * DownloadFailedStatus instead of building one.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageActionCompanion {
    @NotNull
    public final KSerializer<DownloadFailedStatus> serializer() {
        return DownloadFailedStatusSerializer.INSTANCE;
    }
}

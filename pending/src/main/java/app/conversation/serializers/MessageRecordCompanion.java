/*
 * Returns the shared DownloadingStatusSerializer instance as the serializer for DownloadingStatus
 * rather than creating a new one.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageRecordCompanion {
    @NotNull
    public final KSerializer<DownloadingStatus> serializer() {
        return DownloadingStatusSerializer.INSTANCE;
    }
}

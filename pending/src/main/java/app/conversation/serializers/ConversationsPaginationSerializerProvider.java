/*
 * Hands out the single shared ConversationsPaginationSerializer instance instead of creating a
 * serializer per call.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationsPaginationSerializerProvider {
    @NotNull
    public final KSerializer<ConversationsPagination> serializer() {
        return ConversationsPaginationSerializer.INSTANCE;
    }
}

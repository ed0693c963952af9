/*
 * Returns the single RoutingStatusSerializer instance as the ConversationRoutingStatus serializer,
 * so every caller shares one object.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.ConversationRoutingStatus;

public final class RoutingStatusSerializerProvider {
    @NotNull
    public final KSerializer<ConversationRoutingStatus> serializer() {
        return RoutingStatusSerializer.INSTANCE;
    }
}

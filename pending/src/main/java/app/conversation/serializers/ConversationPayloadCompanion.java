/*
 * Gives callers the single shared ConversationPayloadSerializer instance as the KSerializer for
 * ConversationPayload values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationPayloadCompanion {

    @NotNull
    public final KSerializer<ConversationPayload> serializer() {
        return ConversationPayloadSerializer.INSTANCE;
    }
}

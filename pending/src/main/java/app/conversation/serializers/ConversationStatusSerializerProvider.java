/*
 * Exposes the ConversationStatus serializer by reading the enum's cached serializer delegate and
 * casting the result to KSerializer.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.ConversationStatus;

public final class ConversationStatusSerializerProvider {
    @NotNull
    public final KSerializer<ConversationStatus> serializer() {
        return (KSerializer) ConversationStatus.$cachedSerializer$delegate.getValue();
    }
}

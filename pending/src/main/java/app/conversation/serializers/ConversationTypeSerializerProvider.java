/*
 * Fetches ConversationType's serializer from its cached delegate on each call and returns it cast
 * to KSerializer.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.ConversationType;

public final class ConversationTypeSerializerProvider {
    @NotNull
    public final KSerializer<ConversationType> serializer() {
        return (KSerializer) ConversationType.$cachedSerializer$delegate.getValue();
    }
}

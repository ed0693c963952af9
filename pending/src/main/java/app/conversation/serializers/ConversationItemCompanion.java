/*
 * Gives callers the single shared ConversationItemSerializer instance as the KSerializer for
 * ConversationItem values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationItemCompanion {

    @NotNull
    public final KSerializer<ConversationItem> serializer() {
        return ConversationItemSerializer.INSTANCE;
    }
}

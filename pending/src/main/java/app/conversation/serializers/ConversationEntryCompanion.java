/*
 * Gives callers the single shared ConversationEntrySerializer instance as the KSerializer for
 * ConversationEntry values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationEntryCompanion {

    @NotNull
    public final KSerializer<ConversationEntry> serializer() {
        return ConversationEntrySerializer.INSTANCE;
    }
}

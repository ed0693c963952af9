/*
 * Gives callers the single shared ConversationElementSerializer instance as the KSerializer for
 * ConversationElement values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationElementCompanion {

    @NotNull
    public final KSerializer<ConversationElement> serializer() {
        return ConversationElementSerializer.INSTANCE;
    }
}

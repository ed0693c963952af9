/*
 * Gives callers the single shared ConversationBlockSerializer instance as the KSerializer for
 * ConversationBlock values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationBlockCompanion {

    @NotNull
    public final KSerializer<ConversationBlock> serializer() {
        return ConversationBlockSerializer.INSTANCE;
    }
}

/*
 * Gives callers the single shared ConversationSerializer instance as Conversation's serializer.
 */
package dalsatix;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationCompanion {
    @NotNull
    public final KSerializer<Conversation> serializer() {
        return ConversationSerializer.INSTANCE;
    }
}

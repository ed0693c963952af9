/*
 * Returns the one shared NewConversationSerializer instance as NewConversation's serializer.
 */
package dalsatix;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class NewConversationCompanion {
    @NotNull
    public final KSerializer<NewConversation> serializer() {
        return NewConversationSerializer.INSTANCE;
    }
}

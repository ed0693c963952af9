/*
 * Hands out the shared MostRecentActiveConversationSerializer instance as
 * MostRecentActiveConversation's serializer.
 */
package dalsatix;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MostRecentActiveConversationCompanion {
    @NotNull
    public final KSerializer<MostRecentActiveConversation> serializer() {
        return MostRecentActiveConversationSerializer.INSTANCE;
    }
}

/*
 * Returns the shared FormResponseSerializer instance as the serializer for FormResponse rather
 * than building one.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationCompanion {
    @NotNull
    public final KSerializer<FormResponse> serializer() {
        return FormResponseSerializer.INSTANCE;
    }
}

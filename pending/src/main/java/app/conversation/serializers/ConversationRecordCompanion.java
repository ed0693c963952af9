/*
 * Gives callers the single shared ConversationRecordSerializer instance as the KSerializer for
 * ConversationRecord values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationRecordCompanion {

    @NotNull
    public final KSerializer<ConversationRecord> serializer() {
        return ConversationRecordSerializer.INSTANCE;
    }
}

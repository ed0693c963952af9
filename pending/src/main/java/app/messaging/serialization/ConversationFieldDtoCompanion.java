/*
 * Supplies the shared ConversationFieldDtoSerializer instance as the serializer for
 * ConversationFieldDto.
 */
package app.messaging.serialization;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationFieldDtoCompanion {
    @NotNull
    public final KSerializer<ConversationFieldDto> serializer() {
        return ConversationFieldDtoSerializer.INSTANCE;
    }
}

/*
 * Returns UiEvent.INSTANCE, typed as the kotlinx KSerializer used for ConversationsResponseDto
 * values.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationsResponseDtoCompanion {
    @NotNull
    public final KSerializer<ConversationsResponseDto> serializer() {
        return UiEvent.INSTANCE;
    }
}

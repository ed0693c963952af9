/*
 * Exposes a serializer() method that returns SendMessageResponseDtoSerializer.INSTANCE, typed as a
 * KSerializer for SendMessageResponseDto.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModelSerializers {
    @NotNull
    public final KSerializer<SendMessageResponseDto> serializer() {
        return SendMessageResponseDtoSerializer.INSTANCE;
    }
}

/*
 * Exposes a serializer() method that returns ClientDtoSerializer.INSTANCE, typed as a KSerializer
 * for AppUserResponse.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ClientDtoSerializers {
    @NotNull
    public final KSerializer<AppUserResponse> serializer() {
        return ClientDtoSerializer.INSTANCE;
    }
}

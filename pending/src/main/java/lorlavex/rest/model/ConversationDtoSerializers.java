/*
 * Exposes a serializer() method that returns ConversationDtoSerializer.INSTANCE, typed as a
 * KSerializer for AppUserRequest.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationDtoSerializers {
    @NotNull
    public final KSerializer<AppUserRequest> serializer() {
        return ConversationDtoSerializer.INSTANCE;
    }
}

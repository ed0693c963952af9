/*
 * Exposes the shared RestRetryPolicyDtoSerializer instance as the serializer for
 * RestRetryPolicyDto values.
 */
package settings.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PayloadDtoCompanion {
    @NotNull
    public final KSerializer<RestRetryPolicyDto> serializer() {
        return RestRetryPolicyDtoSerializer.INSTANCE;
    }
}

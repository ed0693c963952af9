/*
 * Gives callers the single shared RetryIntervalDtoSerializer instance for encoding and decoding
 * RetryIntervalDto.
 */
package settings.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RetryIntervalDtoCompanion {
    @NotNull
    public final KSerializer<RetryIntervalDto> serializer() {
        return RetryIntervalDtoSerializer.instance;
    }
}

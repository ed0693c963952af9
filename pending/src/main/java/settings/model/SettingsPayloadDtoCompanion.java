/*
 * Returns the shared SettingsResponseDtoSerializer instance, typed as a serializer for
 * SettingsResponseDto.
 */
package settings.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SettingsPayloadDtoCompanion {
    @NotNull
    public final KSerializer<SettingsResponseDto> serializer() {
        return SettingsResponseDtoSerializer.instance;
    }
}

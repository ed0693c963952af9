/*
 * Returns the shared SettingsBlockDtoSerializer instance, typed as a serializer for WaitConfigDto.
 */
package settings.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SettingsBlockDtoCompanion {
    @NotNull
    public final KSerializer<WaitConfigDto> serializer() {
        return SettingsBlockDtoSerializer.INSTANCE;
    }
}

/*
 * Returns the shared SettingsDtoSerializer instance, typed as a serializer for SettingsDto.
 */
package settings.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SettingsResponseDtoCompanion {
    @NotNull
    public final KSerializer<SettingsDto> serializer() {
        return SettingsDtoSerializer.INSTANCE;
    }
}

/*
 * Returns the shared ConfigDtoSerializer instance, typed as a serializer of BrandDto.
 */
package settings.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SettingsCompanion {
    @NotNull
    public final KSerializer<BrandDto> serializer() {
        return ConfigDtoSerializer.instance;
    }
}

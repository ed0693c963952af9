/*
 * Hands out the KSerializer for Settings by returning the shared BrandsDto INSTANCE.
 */
package settings.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SettingsCompanion2 {
    @NotNull
    public final KSerializer<Settings> serializer() {
        return BrandsDto.INSTANCE;
    }
}

/*
 * Hands out the shared TypingSettingsDtoSerializer singleton as the kotlinx KSerializer for
 * TypingSettingsDto values.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TypingSettingsDtoCompanion {
    @NotNull
    public final KSerializer<TypingSettingsDto> serializer() {
        return TypingSettingsDtoSerializer.INSTANCE;
    }
}

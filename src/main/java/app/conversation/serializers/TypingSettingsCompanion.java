/*
 * Supplies the shared TypingSettingsSerializer singleton as the KSerializer for TypingSettings
 * values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TypingSettingsCompanion {
    @NotNull
    public final KSerializer<TypingSettings> serializer() {
        return TypingSettingsSerializer.INSTANCE;
    }
}

/*
 * Carries one boolean, enabled, for typing settings. It is built from a presence mask plus the
 * decoded value and compared, hashed and printed by that flag alone. The constructor rejects a
 * mask without bit 1.
 */
package lorlavex.rest.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import serialization.SerializationExceptions;

@Serializable
public final class TypingSettingsDto {
    /**
     * The static Companion hands out TypingSettingsDtoSerializer for this type.
     */
    @NotNull
    public static final TypingSettingsDtoCompanion Companion = new TypingSettingsDtoCompanion();
    public final boolean enabled;

    /**
     * Takes i as the mask of elements read, where bit 1 stands for enabled. A mask of 1 stores z,
     * and a mask of 0 raises the missing-field exception with the serializer's descriptor.
     */
    public TypingSettingsDto(int i, boolean z) {
        // the "enabled" element is required
        if ((i & 1) == 0) {
            SerializationExceptions.throwMissingFieldException(i, 1, TypingSettingsDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof TypingSettingsDto) && this.enabled == ((TypingSettingsDto) obj).enabled);
    }

    @Override
    public final int hashCode() {
        // Hashes only the flag, consistent with equals, which compares nothing else.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "TypingSettingsDto(enabled=" + this.enabled + ')';
    }
}

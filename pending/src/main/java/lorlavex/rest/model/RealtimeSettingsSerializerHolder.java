/*
 * Returns the static RealtimeSettingsSerializer.toCandidate instance from serializer(), so every
 * call yields the same RealtimeSettings serializer.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RealtimeSettingsSerializerHolder {

    @NotNull
    public final KSerializer<RealtimeSettings> serializer() {
        return RealtimeSettingsSerializer.toCandidate;
    }
}

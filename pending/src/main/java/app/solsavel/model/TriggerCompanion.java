/*
 * Returns the TriggerSerializer singleton as the KSerializer used for Trigger2 values.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TriggerCompanion {
    @NotNull
    public final KSerializer<Trigger2> serializer() {
        return TriggerSerializer.INSTANCE;
    }
}

/*
 * Hands out the shared ConditionSerializer singleton as the KSerializer for Condition2 values.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConditionCompanion2 {
    @NotNull
    public final KSerializer<Condition2> serializer() {
        return ConditionSerializer.INSTANCE;
    }
}

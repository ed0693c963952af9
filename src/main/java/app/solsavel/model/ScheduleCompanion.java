/*
 * Returns the ScheduleSerializer singleton as the KSerializer used for Schedule values.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ScheduleCompanion {
    @NotNull
    public final KSerializer<Schedule> serializer() {
        return ScheduleSerializer.INSTANCE;
    }
}

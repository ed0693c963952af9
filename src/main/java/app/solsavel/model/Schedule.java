/*
 * Holds one Frequency read by ScheduleSerializer. The constructor checks the seen mask before it
 * stores the value, and equality, hashing and text all depend on that single field.
 */
package app.solsavel.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import serialization.SerializationHelper;

import zendesk.android.internal.solsavel.model.Frequency;

@Serializable
public final class Schedule {

    @NotNull
    public static final ScheduleCompanion Companion = new ScheduleCompanion();

    public final Frequency frequency;

    public Schedule(int seen, Frequency frequency) {
        // bit 0 of seen marks the required frequency field as present
        if ((seen & 0x1) == 0x1) {
            this.frequency = frequency;
        } else {
            // The expected mask 1 and the descriptor go to the helper. For example, seen is 0 when
            // the input had no frequency element.
            SerializationHelper.throwMissingFieldException(seen, 1, ScheduleSerializer.INSTANCE.getDescriptor());
            // The throw ends this branch, so the final field needs no assignment on this path.
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Schedule)) {
            return false;
        } else {
            Schedule schedule = (Schedule) other;
            // The two frequency values are compared by identity.
            return this.frequency == schedule.frequency;
        }
    }

    @Override
    public final int hashCode() {
        return this.frequency.hashCode();
    }

    @Override
    @NotNull
    public final String toString() {
        return "Schedule(frequency=" + this.frequency + ')';
    }
}

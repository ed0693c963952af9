/*
 * Returns FrequencyEnumSerializer.INSTANCE, the shared static KSerializer for Frequency, the same
 * object on every call.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.android.internal.solsavel.model.Frequency;

public final class FrequencyCompanion {

    @NotNull
    public final KSerializer<Frequency> serializer() {
        return FrequencyEnumSerializer.INSTANCE;
    }
}

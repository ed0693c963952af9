/*
 * Returns the shared StatusEnumSerializer instance as the KSerializer for Status values, the same
 * object on every call.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.android.internal.solsavel.model.Status;

public final class StatusCompanion {
    @NotNull
    public final KSerializer<Status> serializer() {
        return StatusEnumSerializer.INSTANCE;
    }
}

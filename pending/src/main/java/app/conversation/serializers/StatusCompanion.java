/*
 * Supplies the shared StatusSerializer singleton as the KSerializer for Status values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StatusCompanion {
    @NotNull
    public final KSerializer<Status> serializer() {
        return StatusSerializer.INSTANCE;
    }
}

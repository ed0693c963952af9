/*
 * Returns the shared ParticipantSerializer instance as the serializer for Participant, never
 * creating a new one.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ParticipantCompanion {
    @NotNull
    public final KSerializer<Participant> serializer() {
        return ParticipantSerializer.INSTANCE;
    }
}

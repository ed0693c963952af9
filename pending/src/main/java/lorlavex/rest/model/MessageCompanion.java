/*
 * Returns the shared ParticipantSerializer.INSTANCE as the KSerializer for Participant on each
 * call, creating nothing new.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageCompanion {
   @NotNull
   public final KSerializer<Participant> serializer() {
      return ParticipantSerializer.INSTANCE;
   }
}

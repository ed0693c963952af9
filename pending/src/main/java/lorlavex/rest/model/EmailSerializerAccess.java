/*
 * Hands out the shared EmailSerializer.toCandidate instance as the KSerializer for EmailDto.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class EmailSerializerAccess {
   @NotNull
   public final KSerializer<EmailDto> serializer() {
      return EmailSerializer.toCandidate;
   }
}

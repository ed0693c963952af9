/*
 * Returns the shared MessageSourceDtoSerializer instance, typed as the KSerializer for
 * MessageSourceDto.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageSourceDtoCompanion {
   @NotNull
   public final KSerializer<MessageSourceDto> serializer() {
      return (KSerializer)MessageSourceDtoSerializer.INSTANCE;
   }
}

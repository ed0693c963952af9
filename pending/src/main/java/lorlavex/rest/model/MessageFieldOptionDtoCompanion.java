/*
 * Returns the shared MessageFieldOptionDtoSerializer instance, so callers get the
 * MessageFieldOptionDto serializer without building one.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageFieldOptionDtoCompanion {
   @NotNull
   public final KSerializer<MessageFieldOptionDto> serializer() {
      return (KSerializer)MessageFieldOptionDtoSerializer.INSTANCE;
   }
}

/*
 * Hands out the one shared LocationDtoSerializer.INSTANCE whenever a KSerializer for LocationDto
 * is asked for.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationCompanion {
   @NotNull
   public final KSerializer<LocationDto> serializer() {
      return LocationDtoSerializer.INSTANCE;
   }
}

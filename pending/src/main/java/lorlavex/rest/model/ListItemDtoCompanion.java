/*
 * Hands out the single MessageItemDtoSerializer instance, cast to the serializer type for
 * ListItemDto.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ListItemDtoCompanion {
   @NotNull
   public final KSerializer<ListItemDto> serializer() {
      return (KSerializer)MessageItemDtoSerializer.INSTANCE;
   }
}

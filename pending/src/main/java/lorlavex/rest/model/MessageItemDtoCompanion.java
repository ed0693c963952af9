/*
 * Returns the shared ItemDtoSerializer.INSTANCE as the KSerializer for ItemDto, creating nothing
 * new per call.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageItemDtoCompanion {
   @NotNull
   public final KSerializer<ItemDto> serializer() {
      return ItemDtoSerializer.INSTANCE;
   }
}

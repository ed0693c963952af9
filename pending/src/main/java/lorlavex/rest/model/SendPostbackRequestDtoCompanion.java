/*
 * Returns the shared SendPostbackRequestDtoSerializer.INSTANCE as the KSerializer for
 * SendPostbackRequestDto on every call.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SendPostbackRequestDtoCompanion {
   @NotNull
   public final KSerializer<SendPostbackRequestDto> serializer() {
      return SendPostbackRequestDtoSerializer.INSTANCE;
   }
}

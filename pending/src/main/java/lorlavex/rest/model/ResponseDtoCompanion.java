/*
 * Returns the shared ResponseDtoSerializer instance as the KSerializer for ResponseDto.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ResponseDtoCompanion {
   @NotNull
   public final KSerializer<ResponseDto> serializer() {
      return (KSerializer)ResponseDtoSerializer.INSTANCE;
   }
}

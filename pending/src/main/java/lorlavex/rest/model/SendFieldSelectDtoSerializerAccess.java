/*
 * Returns SelectOptionSerializer.INSTANCE, the serializer that builds and writes
 * SendFieldSelectDto, so every caller gets the same static object.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SendFieldSelectDtoSerializerAccess {
   @NotNull
   public final KSerializer<SendFieldSelectDto> serializer() {
      return SelectOptionSerializer.INSTANCE;
   }
}

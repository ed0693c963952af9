/*
 * Returns the shared CreateConversationRequestDtoSerializer instance as the typed serializer for
 * CreateConversationRequestDto.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModelSerializerProvider {
   @NotNull
   public final KSerializer<CreateConversationRequestDto> serializer() {
      return CreateConversationRequestDtoSerializer.INSTANCE;
   }
}

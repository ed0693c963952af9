/*
 * Exposes the single MessageListResponseDtoSerializer.INSTANCE as the KSerializer for
 * MessageListResponseDto, so callers share one serializer object instead of building their own.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageListResponseDtoSerializerAccess {
   @NotNull
   public final KSerializer<MessageListResponseDto> serializer() {
      return MessageListResponseDtoSerializer.INSTANCE;
   }
}

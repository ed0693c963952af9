/*
 * Returns the MessageSerializer singleton, which reads and writes TextMessageDto, as its
 * KSerializer.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageSerializerAccess {
   @NotNull
   public final KSerializer<TextMessageDto> serializer() {
      return MessageSerializer.INSTANCE;
   }
}

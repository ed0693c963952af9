/*
 * Exposes the shared PostbackDtoSerializer singleton as a typed KSerializer for PostbackDto.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PostbackDtoSerializerHolder {

  @NotNull
  public final KSerializer<PostbackDto> serializer() {
    return PostbackDtoSerializer.INSTANCE;
  }
}

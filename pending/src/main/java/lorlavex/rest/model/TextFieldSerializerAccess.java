/*
 * Returns the TextFieldSerializer singleton as the KSerializer for TextFieldDto, shared by all
 * callers.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TextFieldSerializerAccess {
   @NotNull
   public final KSerializer<TextFieldDto> serializer() {
      return TextFieldSerializer.INSTANCE;
   }
}

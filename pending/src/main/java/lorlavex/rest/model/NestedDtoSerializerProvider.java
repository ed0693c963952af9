/*
 * Returns the shared DisplaySettingsDtoSerializer instance as the typed serializer for
 * DisplaySettingsDto.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class NestedDtoSerializerProvider {
   @NotNull
   public final KSerializer<DisplaySettingsDto> serializer() {
      return DisplaySettingsDtoSerializer.INSTANCE;
   }
}

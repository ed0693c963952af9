/*
 * Returns SurvivingAppUserDtoSerializer.INSTANCE as the KSerializer for AppUser2 each time it is
 * called.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TypingSettingsCompanion {
   @NotNull
   public final KSerializer<AppUser2> serializer() {
      return SurvivingAppUserDtoSerializer.INSTANCE;
   }
}

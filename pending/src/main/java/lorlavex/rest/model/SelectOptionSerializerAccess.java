/*
 * Supplies StringSerializerHolder.INSTANCE as the KSerializer that callers use for SelectOption
 * values.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SelectOptionSerializerAccess {
   @NotNull
   public final KSerializer<SelectOption> serializer() {
      return StringSerializerHolder.INSTANCE;
   }
}

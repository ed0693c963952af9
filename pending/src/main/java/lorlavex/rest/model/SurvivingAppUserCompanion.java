/*
 * Returns the serializer for SendFieldBase by reading the value of the
 * SendFieldBase.lazyPayloadType holder, which is cast to Lazy and the result then cast to
 * KSerializer.
 */
package lorlavex.rest.model;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SurvivingAppUserCompanion {
   @NotNull
   public final KSerializer<SendFieldBase> serializer() {
      return (KSerializer)((Lazy)SendFieldBase.lazyPayloadType).getValue();
   }
}

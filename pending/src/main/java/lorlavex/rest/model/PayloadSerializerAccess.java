/*
 * Returns PayloadBase's serializer by reading its lazy delegate, which creates the serializer on
 * the first call.
 */
package lorlavex.rest.model;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PayloadSerializerAccess {
   @NotNull
   public final KSerializer<PayloadBase> serializer() {
      return (KSerializer)((Lazy)PayloadBase.lazySerializer$delegate).getValue();
   }
}

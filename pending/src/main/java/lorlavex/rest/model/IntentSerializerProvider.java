/*
 * Returns the serializer for Intent, read from the cached delegate held on Intent and cast to the
 * typed KSerializer interface.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.internal.rest.model.Intent;

public final class IntentSerializerProvider {
   @NotNull
   public final KSerializer<Intent> serializer() {
      return (KSerializer) Intent.$cachedSerializer$delegate.getValue();
   }
}

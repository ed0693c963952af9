/*
 * Abstract serializable base whose serializer is built lazily through
 * SerializerLazyInitializer(20) and reached through the PayloadSerializerAccess companion.
 */
package lorlavex.rest.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public abstract class PayloadBase {
   @NotNull
   public static final PayloadSerializerAccess Companion = new PayloadSerializerAccess();
   public static final Object lazySerializer$delegate;

   static {
      // PUBLICATION mode lets concurrent first calls each run the initializer, but only one result
      // is kept.
      lazySerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLazyInitializer(20));
   }
}

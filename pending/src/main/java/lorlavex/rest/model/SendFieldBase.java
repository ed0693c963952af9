/*
 * Abstract serializable base that stores the responseType string passed to either constructor. A
 * companion and a lazily created delegate, built from SerializerLazyInitializer(18) in PUBLICATION
 * mode, are static and so shared across all instances.
 */
package lorlavex.rest.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public abstract class SendFieldBase {
   @NotNull
   public static final SurvivingAppUserCompanion Companion = new SurvivingAppUserCompanion();
   public static final Object lazyPayloadType$delegate;

   /**
    * Final, so it is set once by whichever constructor runs and never reassigned.
    */
   public final String responseType;

   public SendFieldBase(String responseType) {
      this.responseType = responseType;
   }

   // Variant taking the mask of decoded fields, which is not used here
   public SendFieldBase(String responseType, int seenFields) {
      this.responseType = responseType;
   }

   static {
      lazyPayloadType$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLazyInitializer(18));
   }
}

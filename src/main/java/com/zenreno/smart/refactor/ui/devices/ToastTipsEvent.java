/*
 * UI event carrying a Tips value, equal and hashed by that value alone; tips must be non-null,
 * since both methods dereference it.
 */
package com.zenreno.smart.refactor.ui.devices;

import com.zenreno.smart.refactor.extensions.Tips;

public final class ToastTipsEvent implements DevicesViewModelV2.UiEvent {
   public final Tips tips;

   public ToastTipsEvent(Tips tips) {
      this.tips = tips;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ToastTipsEvent) {
            ToastTipsEvent event = (ToastTipsEvent)other;
            if (this.tips.equals(event.tips)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return this.tips.hashCode();
   }

   @Override
   public final String toString() {
      // The text label reads tip, in the singular, for the tips field.
      return "ToastTips(tip=" + this.tips + ")";
   }
}

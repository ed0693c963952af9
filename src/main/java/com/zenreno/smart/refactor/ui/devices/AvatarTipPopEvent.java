/*
 * UI event carrying a list of tips and one chosen tip pair, compared and hashed by both.
 */
package com.zenreno.smart.refactor.ui.devices;

import java.util.ArrayList;

import kotlin.Pair;

public final class AvatarTipPopEvent implements DevicesViewModelV2.UiEvent {
   /**
    * Compared by contents, so lists with equal elements in the same order match; both fields must
    * be non-null, since equals and hashCode dereference them.
    */
   public final ArrayList tipList;
   public final Pair tip;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AvatarTipPopEvent)) {
         return false;
      } else if (!this.tipList.equals(((AvatarTipPopEvent)other).tipList)) {
         return false;
      } else {
         return this.tip.equals(((AvatarTipPopEvent)other).tip);
      }
   }

   @Override
   public final int hashCode() {
      return this.tipList.hashCode() * 31 + this.tip.hashCode();
   }

   @Override
   public final String toString() {
      return "AvatarTipPop(tipList=" + this.tipList + ", tip=" + this.tip + ")";
   }

   public AvatarTipPopEvent(ArrayList tipList, Pair tip) {
      this.tipList = tipList;
      this.tip = tip;
   }
}

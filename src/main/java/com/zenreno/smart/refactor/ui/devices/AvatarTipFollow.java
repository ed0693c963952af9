/*
 * Immutable value holding a tip resource id, an animate flag and a sequence number, with equality,
 * hashing and text built from all three.
 */
package com.zenreno.smart.refactor.ui.devices;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

public final class AvatarTipFollow {
   public final long seq;
   public final int tipResId;
   public final boolean playAnim;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof AvatarTipFollow)) {
         return false;
      }
      AvatarTipFollow follow = (AvatarTipFollow)other;
      if (this.tipResId != follow.tipResId) {
         return false;
      }
      if (this.playAnim != follow.playAnim) {
         return false;
      }
      // Two follows with the same tip and flag still differ when their seq differs, so a repeated
      // tip counts as a new value.
      return this.seq == follow.seq;
   }

   @Override
   public final int hashCode() {
      int result = OooO0o_2.hashBoolean(Integer.hashCode(this.tipResId) * 31, 31, this.playAnim);
      return Long.hashCode(this.seq) + result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AvatarTipFollow(tipResId=").append(this.tipResId).append(", playAnim=")
            .append(this.playAnim).append(", seq=");
      return OooOO0O_2.OooO(this.seq, ")", builder);
   }

   /**
    * Argument order is tipResId, seq, playAnim, which differs from the order of the field
    * declarations.
    */
   public AvatarTipFollow(int tipResId, long seq, boolean playAnim) {
      this.tipResId = tipResId;
      this.playAnim = playAnim;
      this.seq = seq;
   }
}

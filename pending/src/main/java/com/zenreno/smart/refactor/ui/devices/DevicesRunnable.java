/*
 * Runnable whose kind picks one of two deferred UI jobs on its target. Kind 0 loads the second
 * redirection icon into a fragment's image view and starts it as an animation. Any other kind
 * pulls a page adapter's current index back into range, then moves the pager and the selection to
 * it.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import utils.NumberUtils;

public final class DevicesRunnable implements Runnable {
   public final int kind;
   public final Object target;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            ImageView redirectionIcon = ((DevicesFragmentV2)this.target).getBinding2().ivRedirectionIcon;
            // Entry 1 of iconResIds must name an AnimationDrawable resource, or the cast below
            // throws.
            Object iconResId = DevicesAnimationHelper.iconResIds.get(1);
            redirectionIcon.setImageResource(((Number)iconResId).intValue());
            Drawable drawable = redirectionIcon.getDrawable();
            ((AnimationDrawable)drawable).start();
            return;
         }
         default: {
            DevicesPageAdapter adapter = (DevicesPageAdapter)this.target;
            int size = adapter.deviceItems.items.size();
            // An empty list resets the index to 0 and leaves the pager and selection alone.
            if (size <= 0) {
               adapter.currentIndex = 0;
            } else {
               int index = adapter.currentIndex;
               size--;
               // Clamps to the last valid page; for example index 5 with 3 items becomes 2.
               int adjustedIndex = NumberUtils.clamp(index, 0, size);
               adapter.currentIndex = adjustedIndex;
               ViewPager2 pager = adapter.viewPager;
               // The pager is moved only when it shows another page, but selectIndex runs in
               // either case.
               if (pager != null && pager.getCurrentItem() != adjustedIndex) {
                  Object pagerState = pager.o0ooOoO.o0OoOo0;
                  pager.OooO0OO(adjustedIndex, false);
               }

               adapter.selectIndex(adjustedIndex);
            }
            return;
         }
      }
   }

   public DevicesRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}

/*
 * Page-change callback whose kind decides where pager events go. Kind 0 updates a
 * DevicesPageAdapter, and only on selection. Kind 1 forwards scroll state, offsets and selection
 * to a PagerIndexer's pager listener. Any other kind fans each event out, in list order, to a list
 * of callbacks. The delegate's type must match kind, because each branch casts it; the no-argument
 * constructor builds the fan-out form with an empty list.
 */
package com.zenreno.smart.refactor.ui.devices;

import com.badlogic.gdx.utils.OooO00o_2;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.widget.PagerIndexer;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import pager.PageChangeCallback;

public final class PageChangeDispatcher extends PageChangeCallback {
   // 0: devices page adapter, 1: pager indexer, otherwise a list of callbacks to fan out to
   public final int kind;
   public final Object delegate;

   @Override
   public final void onPageScrollStateChanged(int state) {
      switch(this.kind) {
      case 0:
         break;
      case 1:
         ((PagerIndexer)this.delegate).pagerListener.scrollState = state;
         break;
      default:
         // Callbacks must not be added or removed during dispatch; a
         // ConcurrentModificationException from the loop is caught and passed to OooO00o_2.OooOOO
         // with that message.
         try {
            for (PageChangeCallback listener : (ArrayList<PageChangeCallback>)this.delegate) {
               listener.onPageScrollStateChanged(state);
            }
         } catch (ConcurrentModificationException e) {
            OooO00o_2.OooOOO("Adding and removing callbacks during dispatch to callbacks is not supported", e);
         }

         return;
      }

   }

   @Override
   public final void onPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
      switch(this.kind) {
      // The adapter ignores scroll offsets and reacts only to selection.
      case 0:
         break;
      case 1:
         ((PagerIndexer)this.delegate).pagerListener.onPageScrolled(positionOffset, position);
         break;
      default:
         try {
            for (PageChangeCallback listener : (ArrayList<PageChangeCallback>)this.delegate) {
               listener.onPageScrolled(positionOffset, position, positionOffsetPixels);
            }
         } catch (ConcurrentModificationException e) {
            OooO00o_2.OooOOO("Adding and removing callbacks during dispatch to callbacks is not supported", e);
         }

         return;
      }

   }

   @Override
   public final void onPageSelected(int position) {
      switch(this.kind) {
      case 0:
         GeneralUtils.logIndexed(position, "onPageSelected position = ", "DevicesPageAdapter");
         DevicesPageAdapter adapter = (DevicesPageAdapter)this.delegate;
         // This keeps the adapter's stored index in step with the pager; DevicesRunnable later
         // clamps that index and reapplies it.
         adapter.currentIndex = position;
         adapter.selectIndex(position);
         return;
      case 1:
         ((PagerIndexer)this.delegate).pagerListener.selectPage(position);
         return;
      default:
         try {
            for (PageChangeCallback listener : (ArrayList<PageChangeCallback>)this.delegate) {
               listener.onPageSelected(position);
            }
         } catch (ConcurrentModificationException e) {
            OooO00o_2.OooOOO("Adding and removing callbacks during dispatch to callbacks is not supported", e);
         }

         return;
      }

   }

   private void onPageIndexChanged(int position) {
   }

   private void onPageOffsetChanged(float positionOffset, int position, int positionOffsetPixels) {
   }

   public PageChangeDispatcher(Object delegate, int kind) {
      super();
      this.kind = kind;
      this.delegate = delegate;
   }

   public PageChangeDispatcher() {
      super();
      this.kind = 2;
      // Starts with room for three callbacks; the list grows as more are added.
      this.delegate = new ArrayList<>(3);
   }
}

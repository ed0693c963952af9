/*
 * Closes the devices fragment's device menu when the menu's anchor button leaves the window.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import app.logging.Logger2;

public final class AnchorDetachListener implements View.OnAttachStateChangeListener {
   public final AppCompatImageButton anchorButton;
   public final DevicesFragmentV2 fragment;

   @Override
   public final void onViewAttachedToWindow(View v) {
   }

   @Override
   public final void onViewDetachedFromWindow(View v) {
      // The listener unregisters itself first, so one detach closes the menu once and later attach
      // cycles of the button do not fire it again.
      this.anchorButton.removeOnAttachStateChangeListener(this);
      Logger2.w("DevicesFragment", "anchor doOnDetach -> dismissDeviceItemMenuPopup");
      this.fragment.dismissDeviceMenu();
   }

   public AnchorDetachListener(AppCompatImageButton anchorButton, DevicesFragmentV2 fragment) {
      this.anchorButton = anchorButton;
      this.fragment = fragment;
   }
}

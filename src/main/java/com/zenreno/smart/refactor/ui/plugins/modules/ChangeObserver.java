/*
 * Observer that routes each changed value by type. Type 0 forwards new insets to
 * RROmniAppSysTurboModule; any other type treats the target as a CameraScanController and delivers
 * a non-null scan result to its callback.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import androidx.lifecycle.Observer;

import com.zenreno.smart.refactor.extensions.RRInsets;
import camerascan.CameraScan;

import camerascan.CameraScanController;
import scanutils.BeepManager;

import vision.scan.ListHolder;

public final class ChangeObserver implements Observer {
   public final int type;
   public final Object target;

   public ChangeObserver(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   public final void onChanged(Object value) {
      switch(this.type) {
      case 0:
         RROmniAppSysTurboModule.onInsetsChanged((RROmniAppSysTurboModule)this.target, (RRInsets)value);
         return;
      default:
         CameraScanController controller = (CameraScanController)this.target;
         ListHolder result = (ListHolder)value;
         // decoded is cleared before the null check and outside the lock, so every emission, null
         // included, resets it.
         controller.decoded = false;
         if (result != null) {
            synchronized(controller) {
               // The result goes out only while the controller is analyzing and decoded is still
               // false, both read under the controller's lock.
               if (!controller.decoded && controller.analyzing) {
                  BeepManager beepManager = controller.beepManager;
                  if (beepManager != null) {
                     // only acquires and releases the beep manager's lock
                     synchronized(beepManager) {}
                  }

                  CameraScan.OnScanResultCallback scanView = controller.scanResultCallback;
                  // With no callback set the result is dropped without any other effect.
                  if (scanView != null) {
                     scanView.onScanResultCallback(result);
                  }
               }
            }
         }
         return;
      }
   }
}

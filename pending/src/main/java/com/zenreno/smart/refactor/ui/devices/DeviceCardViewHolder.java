/*
 * Binds a device item to a pager card that hosts a React Native view, through the card delegate
 * held by the DilithiumPolyCodec built in the constructor. The first bind on a holder creates the
 * ReactRootView if it is absent and starts the React application with properties built from the
 * item. Later binds reuse the running app: they rebuild those properties and send them to
 * JavaScript as an OnAppPropertiesChanged event. The reactStarted flag chooses between these two
 * paths. onPageSelected sends a focus event for the bound device, but only once the card state
 * reports an instance.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.os.Bundle;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.BaseViewHolder;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zenreno.smart.react.ReactCardDelegate;
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import databinding.ExtensionData;
import app.crypto2.DilithiumPolyCodec;
import logging.Logger2;

import java.util.Objects;

public final class DeviceCardViewHolder extends BaseViewHolder {
   public final ExtensionData binding;
   /**
    * Device id of the item last passed to bindSelection; it is null until the first bind.
    */
   public String duid;
   public final DilithiumPolyCodec reactDelegate;
   /**
    * Set by the first bindSelection and never cleared in this class, so every later bind on this
    * holder only pushes new properties.
    */
   public boolean reactStarted;
   public final DevicesPageAdapter pageAdapter;

   public DeviceCardViewHolder(DevicesPageAdapter pageAdapter, ExtensionData binding, int pageIndex, String initialDuid) {
      super(pageIndex, (ConstraintLayout)binding.root);
      this.pageAdapter = pageAdapter;
      this.binding = binding;
      // The delegate gets the adapter's device repository, its selection callback and the duid the
      // holder was created with; requireNonNull fails at once if the root view has no context.
      this.reactDelegate = new DilithiumPolyCodec(Objects.requireNonNull(binding.root.getContext()), pageAdapter.deviceRepo,
            pageAdapter.deviceSelectCallback, initialDuid);
   }

   @Override
   public final void bindSelection(Object data, boolean isSelected) {
      // data must be a UIDeviceBean; any other type throws ClassCastException.
      UIDeviceBean item = (UIDeviceBean)data;
      RRDeviceBeanV2 rrDeviceBeanV2 = item.device;
      this.duid = rrDeviceBeanV2.getDuid();
      if (this.reactStarted) {
         // The React app is already running: only push the new properties to JS
         Logger2.i("DeviceCardPluginView",
               OooOO0O_2.OooOOO("resetAppProperties[", rrDeviceBeanV2.getDuid(), "][", rrDeviceBeanV2.getName(), "]"));
         ReactCardDelegate cardDelegate = (ReactCardDelegate)this.reactDelegate.cardDelegate;
         cardDelegate.bindDevice(item);
         // The rebuilt bundle is stored on the delegate as well as emitted, so the delegate keeps
         // the same properties JavaScript is told about.
         Bundle appProperties = cardDelegate.appProperties = DilithiumPolyCodec.buildAppProperties(item);
         ReactContext reactContext = cardDelegate.getCardState().getReactInstanceManager().getCurrentReactContext();
         DeviceEventManagerModule.RCTDeviceEventEmitter emitter;
         // With no current React context the event is skipped, but the delegate still holds the
         // new properties and item.
         if (reactContext != null) {
            emitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
         } else {
            emitter = null;
         }
         WritableNativeMap map = Arguments.makeNativeMap(appProperties);
         if (emitter != null) {
            emitter.emit("OnAppPropertiesChanged", map);
         }
         return;
      }
      Logger2.i("DeviceCardPluginView",
            OooOO0O_2.OooOOO("startReactApp[", rrDeviceBeanV2.getDuid(), "][", rrDeviceBeanV2.getName(), "]"));
      Bundle appProperties = DilithiumPolyCodec.buildAppProperties(item);
      ReactCardDelegate cardDelegate = (ReactCardDelegate)this.reactDelegate.cardDelegate;
      cardDelegate.bindDevice(item);
      cardDelegate.appProperties = appProperties;
      // The root view is created lazily and then reused by later binds.
      if (cardDelegate.rootView == null) {
         cardDelegate.rootView = new ReactRootView(cardDelegate.context);
      }
      cardDelegate.getCardState().getReactInstanceManager();
      ReactRootView rootView = cardDelegate.rootView;
      if (rootView != null) {
         rootView.startReactApplication(cardDelegate.getCardState().getReactInstanceManager(), cardDelegate.moduleName,
               cardDelegate.appProperties);
      }
      new DoubleTapReloadRecognizer();
      this.reactStarted = true;
   }

   public final void onPageSelected() {
      ReactCardDelegate cardDelegate = (ReactCardDelegate)this.reactDelegate.cardDelegate;
      // Nothing is sent until the card state has an instance; a null deviceItem is logged as null
      // and gets no focus event.
      if (cardDelegate.getCardState().hasInstance()) {
         UIDeviceBean deviceItem = cardDelegate.deviceItem;
         String deviceId = deviceItem != null ? deviceItem.device.getDuid() : null;
         UIDeviceBean namedItem = cardDelegate.deviceItem;
         Logger2.i("ReactCardDelegate",
               "onPageSelected did " + deviceId + " name: " + (namedItem != null ? namedItem.device.getName() : null));
         UIDeviceBean focusedItem = cardDelegate.deviceItem;
         if (focusedItem != null) {
            cardDelegate.notifyDeviceFocusEvent(focusedItem.device.getDuid(), true);
         }
      }
   }
}

/*
 * One-argument callback for a received shared device. Case 0 launches a ShareDeviceAnswer
 * coroutine in the view model's scope with the flag true. Any other caseIndex launches the same
 * coroutine with false. Both paths return Unit right away, without waiting for the answer to be
 * processed.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import com.zenreno.sdk.bean.ReceivedDeviceBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ShareDeviceAction implements Function1 {
  public ShareDeviceAction(DevicesFragmentV2 fragment, ReceivedDeviceBean device,
      int caseIndex) {
    this.caseIndex = caseIndex;
    this.fragment = fragment;
    this.device = device;
  }

  public final int caseIndex;

  public final DevicesFragmentV2 fragment;

  public final ReceivedDeviceBean device;

  @Override
  public final Object invoke(Object p1) {
    switch (caseIndex) {
      case 0:
        // The argument is cast to Context, so anything else throws ClassCastException; null passes
        // the cast.
        accept((Context)p1);
        return Unit.INSTANCE;
      default:
        reject((Context)p1);
        return Unit.INSTANCE;
    }
  }

  private void accept(Context context) {
    DevicesViewModelV2 viewModel = fragment.getDevicesViewModel();
    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
    // launch returns immediately. ShareDeviceAnswer runs asynchronously and is cancelled if the
    // view model's scope is cleared before it finishes.
    BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareDeviceAnswer(viewModel, device, true));
  }

  private void reject(Context context) {
    DevicesViewModelV2 viewModel = fragment.getDevicesViewModel();
    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
    BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareDeviceAnswer(viewModel, device, false));
  }
}

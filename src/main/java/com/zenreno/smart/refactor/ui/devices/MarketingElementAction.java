/*
 * Zero-argument callback for a marketing element, with behaviour picked by caseIndex. 0 forwards a
 * click to the view model. Any other value forwards a close.
 */
package com.zenreno.smart.refactor.ui.devices;

import androidx.lifecycle.ViewModelKt;

import app.marketing.UIMarketingBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class MarketingElementAction implements Function0 {
  public MarketingElementAction(DevicesFragmentV2 fragment,
      UIMarketingBean element,
      int caseIndex) {
    this.caseIndex = caseIndex;
    this.fragment = fragment;
    this.element = element;
  }

  public final int caseIndex;

  public final DevicesFragmentV2 fragment;

  public final UIMarketingBean element;

  @Override
  public final Object invoke() {
    switch (caseIndex) {
      case 0:
        DevicesViewModelV2 viewModel = fragment.getDevicesViewModel();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        MarketingElementClickKt.onMarketingElementClick(viewModel, element);
        return Unit.INSTANCE;
      default:
        viewModel = fragment.getDevicesViewModel();
        viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        MarketingElementCloseKt.onMarketingElementClose(viewModel, element);
        // Only the close path resets the dialog state; a click leaves it as it is.
        fragment.getDevicesViewModel().resetDialogState();
        break;
    }
    return Unit.INSTANCE;
  }
}

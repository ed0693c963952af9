/*
 * Subscriber to a Facebook DataSource for one marketing element. A new result or a failure logs
 * and then launches a coroutine in the view model's scope, passing the view model and the element.
 * Progress and cancellation only log.
 */
package com.zenreno.smart.refactor.ui.devices;

import androidx.lifecycle.ViewModelKt;

import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;

import app.marketing.UIMarketingBean;
import kotlinx.coroutines.CoroutineScope;
import app.logging.Logger2;

public final class MarketingDialogSubscriber implements DataSubscriber {
  public final DevicesViewModelV2 viewModel;

  public final UIMarketingBean element;

  public MarketingDialogSubscriber(DevicesViewModelV2 viewModel,
      UIMarketingBean element) {
    this.viewModel = viewModel;
    this.element = element;
  }

  @Override
  public final void onNewResult(DataSource dataSource) {
    Logger2.logInfo("DevicesViewModel", "showMarketingDialog popup onNewResult");
    // Launching in viewModelScope ties the follow-up to the view model's lifetime, so it is
    // cancelled when the view model is cleared.
    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
    kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DevicesViewModelV2$showMarketingDialog$2$onNewResult$1(viewModel, element, null));
  }

  @Override
  public final void onFailure(DataSource dataSource) {
    Logger2.logError("DevicesViewModel", "showMarketingDialog popup onFailure");
    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
    kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DevicesViewModelV2$showMarketingDialog$2$onFailure$1(viewModel, element, null));
  }

  @Override
  public final void onProgressUpdate(DataSource dataSource) {
    Logger2.logDebug("DevicesViewModel", "showMarketingDialog popup onProgressUpdate");
  }

  @Override
  public final void onCancellation(DataSource dataSource) {
    // Cancellation launches nothing, so neither follow-up coroutine runs for a cancelled source.
    Logger2.logError("DevicesViewModel", "showMarketingDialog popup onCancellation");
  }
}

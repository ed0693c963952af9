/*
 * Dialog event carrying one marketing element for whoever handles the event.
 */
package com.zenreno.smart.refactor.ui.devices;

import app.marketing.UIMarketingBean;

public final class MarketingElementDialogEvent implements DevicesViewModelV2.UiEvent.UiDialogEvent {
  public final UIMarketingBean element;

  public MarketingElementDialogEvent(UIMarketingBean element) {
    this.element = element;
  }
}

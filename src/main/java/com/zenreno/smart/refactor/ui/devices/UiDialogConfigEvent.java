/*
 * Dialog event carrying a marketing bean as its dialog configuration, compared by identity.
 */
package com.zenreno.smart.refactor.ui.devices;

import app.marketing.UIMarketingBean;

public final class UiDialogConfigEvent implements DevicesViewModelV2.UiEvent.UiDialogEvent {
   public final UIMarketingBean dialogConfig;

   public UiDialogConfigEvent(UIMarketingBean dialogConfig) {
      this.dialogConfig = dialogConfig;
   }
}

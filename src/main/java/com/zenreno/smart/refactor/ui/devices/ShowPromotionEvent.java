package com.zenreno.smart.refactor.ui.devices;

/**
 * Dialog event asking the page to show the product-promotion dialog.
 */
public final class ShowPromotionEvent implements DevicesViewModelV2.UiEvent.UiDialogEvent {
}

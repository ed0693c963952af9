/*
 * Two callbacks that show or hide a share QR code.
 */
package com.zenreno.smart.view;

public interface IShareView extends IBaseView {
    void showShareQrCode();

    void hideShareQrCode();
}

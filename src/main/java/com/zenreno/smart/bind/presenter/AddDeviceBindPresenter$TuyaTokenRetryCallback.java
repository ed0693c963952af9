/*
 * Handles a Tuya activation-token reply. It counts the shared latch down, or calls countDownFail
 * on error, keeps the token on success, and hands control to the presenter's connectWifiWhenReady,
 * which waits for a zero count.
 */
package com.zenreno.smart.bind.presenter;

import com.zenreno.smart.utils.FlagCountDownLatch;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

import app.logging.Logger;

public class AddDeviceBindPresenter$TuyaTokenRetryCallback implements ITuyaActivatorGetToken {
    public final AddDeviceBindPresenter presenter;
    public final FlagCountDownLatch latch;

    public AddDeviceBindPresenter$TuyaTokenRetryCallback(AddDeviceBindPresenter presenter, FlagCountDownLatch latch) {
        this.presenter = presenter;
        this.latch = latch;
    }

    @Override
    public void onFailure(String errorCode, String error) {
        Logger.e("BindPresenter", "getActivatorToken tuya onFailure: " + errorCode);
        // A failure leaves tuyaToken as it was, so the presenter relies on the RR token or fails
        // the bind when neither exists.
        latch.countDownFail();
        presenter.connectWifiWhenReady(latch);
    }

    @Override
    public void onSuccess(String s) {
        Logger.e("BindPresenter", "getActivatorToken tuya onSuccess");
        latch.countDown();
        presenter.tuyaToken = s;
        presenter.connectWifiWhenReady(latch);
    }
}

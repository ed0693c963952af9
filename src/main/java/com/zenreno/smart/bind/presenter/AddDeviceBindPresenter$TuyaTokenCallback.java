/*
 * Receives the reply to a Tuya activation-token request for AddDeviceBindPresenter. Success counts
 * the shared latch down and failure calls countDownFail. Both then call connectWifiWhenReady,
 * which goes on only once the latch count is zero.
 */
package com.zenreno.smart.bind.presenter;

import com.zenreno.smart.utils.FlagCountDownLatch;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

import app.logging.Logger;

public class AddDeviceBindPresenter$TuyaTokenCallback implements ITuyaActivatorGetToken {

    public final FlagCountDownLatch latch;
    public final AddDeviceBindPresenter presenter;

    public AddDeviceBindPresenter$TuyaTokenCallback(AddDeviceBindPresenter presenter, FlagCountDownLatch latch) {
        this.presenter = presenter;
        this.latch = latch;
    }

    @Override
    public void onFailure(String errorCode, String error) {
        Logger.e("BindPresenter", "getActivatorToken tuya onFailure: " + errorCode);
        latch.countDownFail();
        presenter.connectWifiWhenReady(latch);
    }

    @Override
    public void onSuccess(String s) {
        Logger.e("BindPresenter", "getActivatorToken tuya onSuccess");
        latch.countDown();
        // The token is stored before the call below, which reads tuyaToken to decide whether any
        // token was obtained.
        presenter.tuyaToken = s;
        presenter.connectWifiWhenReady(latch);
    }
}

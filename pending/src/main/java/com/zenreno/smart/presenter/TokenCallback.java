/*
 * Receives the Tuya token reply for the presenter: it counts the shared latch down, as failed on
 * error or normally on success (then storing the token in tuyaToken), and always calls
 * onTokensReady, which goes on once the latch reaches zero.
 */
package com.zenreno.smart.presenter;

import com.zenreno.smart.utils.FlagCountDownLatch;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

import support.TuyaLogger;

public class TokenCallback implements ITuyaActivatorGetToken {

    public final AddDeviceBindPresenter presenter;
    public final FlagCountDownLatch latch;

    public TokenCallback(AddDeviceBindPresenter presenter,
                         FlagCountDownLatch latch) {
        this.presenter = presenter;
        this.latch = latch;
    }

    @Override
    public void onFailure(String s, String msg) {
        TuyaLogger.log("tuya: ", s, "BindPresenter");
        latch.countDownFail();
        presenter.onTokensReady(latch);
    }

    @Override
    public void onSuccess(String s) {
        latch.countDown();
        presenter.tuyaToken = s;
        presenter.onTokensReady(latch);
    }
}

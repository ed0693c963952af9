package com.zenreno.smart.view;

import com.zenreno.smart.sdk.ECBindInfo;

/**
 * The device-binding screens (older and AP pairing) as their presenter and fragments drive them:
 * the three steps (find the device, send it the Wi-Fi, its connection), failures with their codes,
 * the QR code payload and the bound device.
 */
public interface IECBindActivityView extends ILoading {
    void showBindDone();

    /** The configuration reached the device: it is joining the Wi-Fi and the cloud. */
    void showSearchingDevice();

    /** The device is found: the configuration goes to it. */
    void hideSearchingDevice();

    /** The binding is under way. */
    void showBindSuccess();

    /** No token to pair with. */
    void showBindFailed();

    /** The connection step failed with code step. */
    void setStep(int step);

    /** Looking for the device (the phone joins its AP). */
    void showWifiConfig();

    void showBindResult(ECBindInfo info);

    /** The phone could not join the device's AP: a retry is offered when enabled. */
    void setNextEnabled(boolean enabled);

    /** A message (resource) with its code. */
    void showCountdown(int msgResId, int code);

    void showBindPayload(byte[] payload);

    /** The QR code is withdrawn (no token for it). */
    void finishBind();

    /** The device is bound and online. */
    void showConnectHint();

    /** The transfer step failed with code step; enabled offers the retry with another Wi-Fi. */
    void setStepState(int step, boolean enabled);
}

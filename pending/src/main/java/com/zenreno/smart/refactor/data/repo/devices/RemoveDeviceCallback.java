/*
 * Adapts the device-removal result callback to a suspended caller. Failures are logged with the
 * device id and passed to the continuation as an IoTApiException. On success, the repository,
 * home, device id and continuation go to a DeviceRepository$removeDevice block started in the
 * repository's coroutineScope and coroutineContext.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.smart.refactor.data.models.RRHome;

import kotlinx.coroutines.o000000_2;

import logging.Logger2;

public final class RemoveDeviceCallback implements IResultCallback {
    public final DeviceRepository repository;
    public final RRHome home;
    public final String deviceId;
    public final kotlinx.coroutines.OooOOOO_2 continuation;

    public RemoveDeviceCallback(DeviceRepository deviceRepository, RRHome home, String deviceId, kotlinx.coroutines.OooOOOO_2 continuation) {
        this.repository = deviceRepository;
        this.home = home;
        this.deviceId = deviceId;
        this.continuation = continuation;
    }

    @Override
    public final void onError(String code, String message) {
        Logger2.log("DeviceRepository", "removeDevice failed for did[" + this.deviceId + "] code[" + code + "] message[" + message + "]");
        // The exception carries the API error code and message, so the caller can tell failures
        // apart by code.
        this.continuation.OooOOOO(new IoTApiException(IoTApiErrorType.API, code, message, null, 8, null));
    }

    @Override
    public final void onSuccess() {
        // Nothing is resumed here: unlike the rename callback, the continuation goes into the
        // block together with the device id and home.
        o000000_2.OooOo00(this.repository.coroutineScope, this.repository.coroutineContext, null, new DeviceRepository$removeDevice$2$1$1$onSuccess$1(this.repository, this.home, this.deviceId, this.continuation, null), 2);
    }
}

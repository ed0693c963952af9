/*
 * Adapts the device-rename result callback to a suspended caller. Failures are logged with the
 * device id and passed to the continuation as an IoTApiException. On success it starts a
 * DeviceRepository$renameDevice block with the repository, home, device id and new name, then
 * resumes the caller with Unit.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.smart.refactor.data.models.RRHome;

import kotlin.Result;

import kotlinx.coroutines.o000000_2;

import logging.Logger2;

public final class RenameDeviceCallback implements IResultCallback {
    public final DeviceRepository repository;
    public final kotlinx.coroutines.OooOOOO_2 continuation;
    public final RRHome home;
    public final String deviceId;
    public final String name;

    public RenameDeviceCallback(DeviceRepository deviceRepository, kotlinx.coroutines.OooOOOO_2 continuation, RRHome home, String deviceId, String name) {
        this.repository = deviceRepository;
        this.continuation = continuation;
        this.home = home;
        this.deviceId = deviceId;
        this.name = name;
    }

    @Override
    public final void onError(String code, String message) {
        Logger2.log("DeviceRepository", "renameDevice failed for did[" + this.deviceId + "] code[" + code + "] message[" + message + "]");
        // The exception keeps the API code and message, so the caller sees why the rename was
        // rejected.
        this.continuation.OooOOOO(new IoTApiException(IoTApiErrorType.API, code, message, null, 8, null));
    }

    @Override
    public final void onSuccess() {
        // The block receives no continuation, so the caller's result does not come from anything
        // the block does.
        o000000_2.OooOo00(this.repository.coroutineScope, this.repository.coroutineContext, null, new DeviceRepository$renameDevice$2$1$1$onSuccess$1(this.repository, this.home, this.deviceId, this.name, null), 2);
        // This is the only place the caller is completed on success, because the continuation was
        // not passed to the block above.
        this.continuation.resumeWith(Result.constructor_impl(kotlin.Unit.INSTANCE));
    }
}

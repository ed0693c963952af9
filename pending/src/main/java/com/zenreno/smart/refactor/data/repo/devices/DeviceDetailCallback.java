/*
 * Receives the result of a device request and routes it back into DeviceRepository, in one of two
 * modes set by the constructor: device detail (kind 0) or removal of a shared device (kind 1). The
 * two constructors differ only in argument order, so placing the continuation last or second
 * selects the other mode. On error both modes log the code and message and hand an IoTApiException
 * to the continuation. On success neither mode touches the continuation itself; each builds a
 * DeviceRepository follow-up block from the repository, home, duid and continuation and submits it
 * with the repository's scope and dispatcher.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.internal.common.util.JsonFormat;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.DeviceBeanV2;
import com.zenreno.smart.refactor.data.models.RRHome;

import kotlinx.coroutines.o000000_2;
import kotlinx.coroutines.oo000o_2;
import kotlinx.serialization.DeserializationStrategy;

import logging.Logger2;

public final class DeviceDetailCallback implements IResultDataCallback {
    // 0: getDeviceDetail, otherwise: removeShareDevice
    public final int kind;
    /**
     * Passed on to the follow-up block on success and given the IoTApiException directly on error.
     */
    public final kotlinx.coroutines.OooOOOO_2 continuation;
    public final RRHome home;
    public final String duid;
    public final DeviceRepository repository;

    public DeviceDetailCallback(DeviceRepository repository, RRHome home, String duid, kotlinx.coroutines.OooOOOO_2 continuation) {
        this.kind = 1;
        this.repository = repository;
        this.home = home;
        this.duid = duid;
        this.continuation = continuation;
    }

    @Override
    public final void onError(String code, String message) {
        switch (this.kind) {
            case 0: {
                Logger2.error("DeviceRepository",
                        androidx.camera.camera2.internal.OooOO0O_2.OooOo("getDeviceDetail failed for duid[", this.duid,
                        "] code[", code, "] message[").append(message).append("]").toString());
                // Both modes build the same exception from code and message, so its type does not
                // show which of the two requests failed; only the log text does.
                IoTApiException e = new IoTApiException(IoTApiErrorType.API, code, message, null, 8, null);
                this.continuation.OooOOOO(e);
                return;
            }
            default: {
                Logger2.error("DeviceRepository",
                        androidx.camera.camera2.internal.OooOO0O_2.OooOo("removeShareDevice failed for did[",
                        this.duid, "] code[", code, "] message[").append(message).append("]").toString());
                IoTApiException e = new IoTApiException(IoTApiErrorType.API, code, message, null, 8, null);
                this.continuation.OooOOOO(e);
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0: {
                // The payload is treated as JSON text; a result that is not a String would throw
                // ClassCastException here.
                String json = (String) obj;
                com.alibaba.fastjson.parser.OooO00o_2.OooOooO("onSuccess: ", json, "DeviceRepository");
                DeviceBeanV2 device;
                // A null payload skips decoding, so the follow-up block receives a null device
                // along with the null json.
                if (json != null) {
                    JsonFormat jsonFormat = JsonFormat.INSTANCE;
                    kotlinx.serialization.modules.OooO0o_2 module = jsonFormat.json.OooO0O0;
                    device = (DeviceBeanV2) jsonFormat.decodeFromString((DeserializationStrategy) DeviceBeanV2.Companion.serializer(),
                            json);
                } else {
                    device = null;
                }
                DeviceRepository repository = this.repository;
                kotlinx.coroutines.internal.OooO0o_2 scope = repository.scope;
                oo000o_2 dispatcher = repository.dispatcher;
                String duid = this.duid;
                kotlinx.coroutines.OooOOOO_2 continuation = this.continuation;
                RRHome home = this.home;
                // The raw json is passed as well as the decoded device, so the follow-up block has
                // both forms.
                o000000_2.OooOo00(scope, dispatcher, null,
                        new DeviceRepository$getDeviceDetail$2$1$1$onSuccess$1(device, continuation, repository, home, duid, json,
                        null), 2);
                return;
            }
            default: {
                // A removal success ignores the callback payload; only home and duid tell the
                // follow-up block what to act on.
                DeviceRepository repository = this.repository;
                kotlinx.coroutines.internal.OooO0o_2 scope = repository.scope;
                oo000o_2 dispatcher = repository.dispatcher;
                kotlinx.coroutines.OooOOOO_2 continuation = this.continuation;
                RRHome home = this.home;
                String duid = this.duid;
                o000000_2.OooOo00(scope, dispatcher, null,
                        new DeviceRepository$removeShareDevice$2$1$1$onSuccess$1(repository, home, duid, continuation,
                        null), 2);
                return;
            }
        }
    }

    /**
     * Sets kind 0, device detail; the constructor above takes the continuation last and sets kind
     * 1.
     */
    public DeviceDetailCallback(DeviceRepository repository, kotlinx.coroutines.OooOOOO_2 continuation, RRHome home, String duid) {
        this.kind = 0;
        this.repository = repository;
        this.continuation = continuation;
        this.home = home;
        this.duid = duid;
    }
}

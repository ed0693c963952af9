/*
 * Bridges a home-detail result callback to a suspended caller. onError logs the failure with the
 * home id and hands an IoTApiException to the continuation. onSuccess either resumes the caller
 * with 0 when the data is null, or passes the bean, repository, home and continuation to a
 * DeviceRepository$refresh block. That block runs in the repository's coroutineScope and
 * coroutineContext.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.HomeDetailBean;
import com.zenreno.smart.refactor.data.models.RRHome;

import kotlin.Result;

import kotlinx.coroutines.o000000_2;

import logging.Logger2;

public final class RefreshHomeCallback implements IResultDataCallback {
    public final RRHome home;
    public final kotlinx.coroutines.OooOOOO_2 continuation;
    public final DeviceRepository repository;

    public RefreshHomeCallback(RRHome home, kotlinx.coroutines.OooOOOO_2 continuation, DeviceRepository deviceRepository) {
        this.home = home;
        this.continuation = continuation;
        this.repository = deviceRepository;
    }

    @Override
    public final void onError(String code, String message) {
        Logger2.log("DeviceRepository", "refresh failed for home " + this.home.getRrHomeId() + " code[" + code + "] message[" + message + "]");
        // The API code and message from the callback travel inside the exception, so the suspended
        // caller sees the server's reason for the failure.
        this.continuation.OooOOOO(new IoTApiException(IoTApiErrorType.API, code, message, null, 8, null));
    }

    @Override
    public final void onSuccess(Object data) {
        HomeDetailBean homeDetailBean = (HomeDetailBean) data;
        kotlinx.coroutines.OooOOOO_2 continuation = this.continuation;
        RefreshHomeCallback refreshHomeCallback = this;
        // A null bean is not treated as an error: the caller is resumed with 0 and no refresh
        // block is started.
        if (homeDetailBean == null) {
            Logger2.log("DeviceRepository", "refresh onSuccess with null data, skipping");
            continuation.resumeWith(Result.constructor_impl(0));
        } else {
            // The continuation is handed to the block and is not resumed in this branch.
            o000000_2.OooOo00(refreshHomeCallback.repository.coroutineScope, refreshHomeCallback.repository.coroutineContext, null, new DeviceRepository$refresh$2$1$1$onSuccess$1(homeDetailBean, refreshHomeCallback.repository, refreshHomeCallback.home, continuation, null), 2);
        }
    }
}

package com.zenreno.smart.msg;

import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.enums.PushChannelType;

import errors.Preconditions;

import logging.Logger2;

/**
 * Android binding of [PushChannelRegistrar] to RRHomeSdk.registerPush.
 */
public final class PushChannelRegistrarImpl implements PushChannelRegistrar {
    @Override
    public final void register(PushRegisterSnapshot snapshot, PushRegisterCallback request) {
        String channel = snapshot.pushChannel;
        // pushChannel must be non-null and name a PushChannelType constant. A null ends in an
        // IllegalStateException, and an unknown name makes valueOf throw IllegalArgumentException.
        if (channel != null) {
            Logger2.d("FcmMsg", "push register step=register_iot_start, channel=".concat(channel));
            RRHomeSdk.registerPush(snapshot.token, PushChannelType.valueOf(channel), snapshot.locale, snapshot.language,
                    new RegisterIotCallback(channel, request));
            return;
        }
        Preconditions.throwIllegalState("Required value was null.");
    }
}

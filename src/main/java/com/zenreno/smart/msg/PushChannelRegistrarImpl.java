/*
 * Starts IoT push registration for a snapshot by calling RemotePush.registerPush with its token,
 * channel, locale and language, and routes the result to a RegisterIotCallback.
 */
package com.zenreno.smart.msg;

import app.remote.RemotePush;
import com.zenreno.sdk.enums.PushChannelType;

import app.logging.Logger2;

/**
 * Android binding of [PushChannelRegistrar] to RRHomeSdk.registerPush.
 */
public final class PushChannelRegistrarImpl implements PushChannelRegistrar {
    @Override
    public final void register(PushRegisterSnapshot snapshot, PushRegisterCallback request) {
        String channel = snapshot.getPushChannel();
        if (channel != null) {
            Logger2.d("FcmMsg", "push register step=register_iot_start, channel=".concat(channel));
            // valueOf throws IllegalArgumentException if the stored channel name is not a
            // PushChannelType constant.
            RemotePush.registerPush(snapshot.getToken(), PushChannelType.valueOf(channel), snapshot.getLocale(), snapshot.getLang(),
                    new RegisterIotCallback(channel, request));
            return;
        }
        throw new IllegalStateException("Required value was null.");
    }
}

package com.zenreno.smart;

import com.zenreno.internal.RRCodecApi;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test stand-in for RRCodecApi's native storage and frame codecs (its JNI library can't load under Robolectric): bytes pass as given. */
@Implements(RRCodecApi.class)
public class ShadowRRCodecApi {
    @Implementation
    protected static byte[] apiCodec(byte[] input, String key, int mode) {
        return input;
    }

    @Implementation
    protected static byte[] codecB1(Object context, byte[] input, String key, int requestId, int encode) {
        return input;
    }

    @Implementation
    protected static byte[] codec(Object context, byte[] input, int timestamp, String key, int encode) {
        return input;
    }

    @Implementation
    protected static byte[] codec3(byte[] input, String key, int localSession, int remoteSession, int msgId, int timestamp, int nonce, int encode) {
        return input;
    }
}

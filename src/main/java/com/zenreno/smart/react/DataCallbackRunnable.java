/*
 * Delivers a byte payload to an IResultDataCallback as Base64 text together with the stored id.
 * run does nothing when the callback is null.
 */
package com.zenreno.smart.react;

import android.util.Base64;

import com.zenreno.sdk.api.IResultDataCallback;

public final class DataCallbackRunnable implements Runnable {
    public final IResultDataCallback callback;
    public final byte[] data;
    public final String msgId;

    public DataCallbackRunnable(IResultDataCallback iResultDataCallback, byte[] bArr, String str) {
        this.callback = iResultDataCallback;
        this.data = bArr;
        this.msgId = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IResultDataCallback iResultDataCallback = this.callback;
        if (iResultDataCallback != null) {
            byte[] bArr = this.data;
            // Flag 2 is Base64.NO_WRAP, so the whole payload becomes one string with no line
            // breaks. An empty array gives an empty string.
            iResultDataCallback.onSuccess(this.msgId, Base64.encodeToString(bArr, 0, bArr.length, 2));
        }
    }
}

package androidx.appcompat.view.menu;

import android.util.Pair;

import com.facebook.react.bridge.Callback;
import com.zenreno.smart.react.PendingCallback;
import com.zenreno.smart.react.RpcManagerBase;

import app.logging.Logger;
import app.util3.DataUtils;

/**
 * Decodes an assembled blob (RpcManagerBase.onBlobData) on the manager's executor and answers the
 * waiting JS callback. data[0] is the header version; for version 2 the rest still holds the whole
 * blob, for versions 0 and 1 the assembler dropped the 24-byte header, which is padded back here
 * because DataUtils.decodeAndDecompress skips it.
 */
public final class BlobCallbackTask implements Runnable {
    public final PendingCallback pending;
    public final byte[] data;
    public final String nonce;
    public final String deviceId;

    public BlobCallbackTask(PendingCallback pending, byte[] data, String nonce, String deviceId) {
        this.pending = pending;
        this.data = data;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        Callback callback = pending != null ? pending.callback : null;
        if (callback == null) {
            Logger.w("RpcManager", "blobCallback: no callback (" + deviceId + ")");
            return;
        }
        if (data == null || data.length < 1) {
            RpcManagerBase.invokeErrorCallback("blob parse error", callback);
            return;
        }
        byte version = data[0];
        byte[] body;
        if (version == 2) {
            body = new byte[data.length - 1];
            System.arraycopy(data, 1, body, 0, body.length);
        } else {
            body = new byte[24 + data.length - 1];
            System.arraycopy(data, 1, body, 24, data.length - 1);
        }
        Pair<Boolean, Object> parsed = DataUtils.decodeAndDecompress(version, nonce, body);
        if (!parsed.first) {
            RpcManagerBase.invokeErrorCallback("blob parse error", callback);
            return;
        }
        try {
            callback.invoke(true, parsed.second);
        } catch (Exception e) {
            Logger.e("RpcManager", "blobCallback invoke error: " + e.getMessage());
        }
    }
}

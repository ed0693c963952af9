/*
 * Handles pending-result messages on a looper. Code 1 carries a Pair of callback and result and
 * delivers the result to the callback. Code 2 carries a BasePendingResult and calls OooO0OO on it
 * with Status.o00ooo. Any other code is logged through Log.wtf and dropped.
 */
package app.client;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.common.OooOO0O_2;

public final class ResultHandler extends OooOO0O_2 {
    @Override
    public final void handleMessage(Message message) {
        ResultCallback resultCallback;
        int i = message.what;
        if (i == 1) {
            Pair pair = (Pair) message.obj;
            resultCallback = (ResultCallback) pair.first;
            Result result = (Result) pair.second;
            try {
                resultCallback.OooO00o(result);
            } catch (RuntimeException e) {
                BasePendingResult.OooO0oO(result);
                throw e;
            }
        } else if (i != 2) {
            Log.wtf("BasePendingResult", androidx.camera.camera2.internal.OooOO0O_2.OooO0o(i, "Don't know how to handle message: "), new Exception());
            return;
        } else {
            ((BasePendingResult) message.obj).OooO0OO(Status.o00ooo);
        }
    }

    public ResultHandler(Looper looper, int i) {
        super(looper, i);
    }
}

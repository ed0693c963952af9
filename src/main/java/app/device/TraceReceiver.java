/*
 * Writes the service's trace lines to the app log: "debug" goes out at info level, "error" at
 * error level, and any other level, null included, is dropped.
 */
package app.device;

import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.sdk.aidl.ITraceListener;

public final class TraceReceiver extends ITraceListener.Stub {
    @Override
    public final void trace(final String level, final String tag, final String message) {
        // Calling equals on the literal keeps a null level from throwing.
        if ("debug".equals(level)) {
            AndroidLog.info(tag, message);
        }
        else if ("error".equals(level)) {
            AndroidLog.error(tag, message);
        }
    }
}

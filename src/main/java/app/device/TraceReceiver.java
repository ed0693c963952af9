package app.device;

import androidx.camera.core.impl.utils.OooO0o_2;

import com.zenreno.sdk.aidl.ITraceListener;

public final class TraceReceiver extends ITraceListener.Stub {
    @Override
    public final void trace(final String level, final String tag, final String message) {
        if ("debug".equals(level)) {
            OooO0o_2.OooO0oO(tag, message);
        }
        else if ("error".equals(level)) {
            OooO0o_2.OooO(tag, message);
        }
    }
}

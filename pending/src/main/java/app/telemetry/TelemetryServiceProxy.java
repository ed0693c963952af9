/*
 * Binder proxy for the telemetry service that passes its binder, descriptor and int unchanged to
 * OooO00o_2.
 */
package app.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.common.OooO00o_2;

public final class TelemetryServiceProxy extends OooO00o_2 {
    public TelemetryServiceProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}

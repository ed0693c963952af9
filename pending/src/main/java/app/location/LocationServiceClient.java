/*
 * Final class extending OooO00o_2 and implementing zzr, forwarding its binder, name and int
 * unchanged to the superclass constructor.
 */
package app.location;

import android.os.IBinder;

import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.location.zzr;

public final class LocationServiceClient extends OooO00o_2 implements zzr {
    public LocationServiceClient(IBinder binder, String name, int field) {
        super(binder, name, field);
    }
}

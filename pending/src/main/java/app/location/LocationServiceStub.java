/*
 * Final class extending OooO00o_2 and implementing zzu, forwarding its binder, name and int
 * unchanged to the superclass constructor.
 */
package app.location;

import android.os.IBinder;

import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.location.zzu;

public final class LocationServiceStub extends OooO00o_2 implements zzu {
    public LocationServiceStub(IBinder binder, String name, int field) {
        super(binder, name, field);
    }
}

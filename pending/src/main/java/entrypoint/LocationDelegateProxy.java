/*
 * Forwards a Location to a remote Binder object: OooOoO writes it into a parcel and sends it with
 * number 2 through the inherited helper that returns nothing, so no reply is read or recycled.
 */
package entrypoint;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.maps.internal.zzaj;

public final class LocationDelegateProxy extends OooO00o_2 implements zzaj {

    @Override
    public final void OooOoO(Location location) {
        Parcel parcel = o00O00();
        Oooo0_2.OooO0OO(parcel, location);
        o00O00OO(parcel, 2);
    }

    public LocationDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

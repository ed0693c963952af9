/*
 * Dispatches incoming location-source binder calls. Code 1 turns the request's listener binder
 * into a listener, wraps it in OooO00o_2 and hands it to OooO00o on the field OooO0o. Code 2 calls
 * deactivate on that field. Any other code returns false without writing to the reply.
 */
package entrypoint;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.maps.OooO00o_2;
import com.google.android.gms.maps.OooO0O0_2;
import com.google.android.gms.maps.internal.ILocationSourceDelegate;
import com.google.android.gms.maps.internal.zzaj;

public abstract class AccountRemoteSource extends OooO_2 implements ILocationSourceDelegate {
    public AccountRemoteSource(String str, int i) {
        super(str, i);
    }

    // Transaction 1 activates the location source with a listener, 2 deactivates it.
    @Override
    public final boolean o00O00(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            ((OooO0O0_2) this).OooO0o.deactivate();
        } else {
            IBinder readStrongBinder = parcel.readStrongBinder();
            zzaj listener = null;
            if (readStrongBinder != null) {
                // A null binder leaves the listener null, and null is still wrapped and passed on.
                // A binder from this process gives back its own local object. A remote one is
                // wrapped in a LocationDelegateProxy that forwards calls over binder.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                if (queryLocalInterface instanceof zzaj) {
                    listener = (zzaj) queryLocalInterface;
                } else {
                    listener = new LocationDelegateProxy(readStrongBinder, "com.google.android.gms.maps.internal.IOnLocationChangeListener", 2);
                }
            }
            com.google.android.gms.internal.maps.Oooo0_2.OooO0O0(parcel);
            // Both branches cast this to OooO0O0_2. A concrete subclass of another type throws
            // ClassCastException in either branch.
            OooO0O0_2 source = (OooO0O0_2) this;
            OooO00o_2 changeListener = new OooO00o_2(listener);
            source.OooO0o.OooO00o(changeListener);
        }
        parcel2.writeNoException();
        return true;
    }
}

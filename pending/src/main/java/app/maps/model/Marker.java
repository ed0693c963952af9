/*
 * Exposes a marker's position and title, plus equality and hashing, by forwarding each call to a
 * zzad delegate that is fixed at construction. A call that fails with RemoteException goes to
 * o000OOo_2.OooO0oo, after which the getters return null and equals and hashCode return false and
 * 0.
 */
package app.maps.model;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.maps.model.LatLng;

import app.belvedor.Preconditions;

import com.horcrux.svg.o000OOo_2;

public class Marker {

    public final zzad delegate;

    public Marker(zzad delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public final LatLng getPosition() {
        try {
            LatLng position = this.delegate.OooO0OO();
            return position;
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
        // Null here can also mean the remote call failed, not only that the delegate returned
        // null.
        return null;
    }

    public final String getTitle() {
        try {
            String title = this.delegate.OooOO0();
            return title;
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
        return null;
    }

    public final void setTitle(String title) {
        try {
            // Lets the RemoteException handler below compile
            if (false) {
                throw (RemoteException) null;
            }
            this.delegate.o0000O0(title);
            return;
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
        // A failed remote write gives the caller no sign beyond whatever OooO0oo does with the
        // exception.
        return;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Marker)) {
            return false;
        }
        try {
            boolean result = this.delegate.o000oo0(((Marker) obj).delegate);
            return result;
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        try {
            int hash = this.delegate.zzg();
            return hash;
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
        return 0;
    }

}

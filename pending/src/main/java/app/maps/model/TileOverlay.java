/*
 * Holds a zzaj delegate whose o000000o and OooO0O0 calls decide equality and hash code, so
 * equality follows the delegate's answer rather than object identity.
 */
package app.maps.model;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaj;

import app.belvedor.Preconditions;

import com.horcrux.svg.o000OOo_2;

public final class TileOverlay {

    public final zzaj delegate;

    public TileOverlay(zzaj delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TileOverlay)) {
            return false;
        }
        try {
            boolean result = this.delegate.o000000o(((TileOverlay) other).delegate);
            return result;
        } catch (RemoteException ex) {
            o000OOo_2.OooO0oo(ex);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        try {
            int hash = this.delegate.OooO0O0();
            return hash;
        } catch (RemoteException ex) {
            o000OOo_2.OooO0oo(ex);
        }
        // Returned only after a RemoteException is passed to OooO0oo, so every failed call yields
        // this same hash.
        return 0;
    }

}

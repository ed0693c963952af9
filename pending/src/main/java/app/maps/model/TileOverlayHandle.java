/*
 * Wraps a required zzx delegate and bases equality and hashing on it. Two handles are equal when
 * the delegate's o000o0o call says so, and the hash comes from zzd. Either call may throw
 * RemoteException, which is handed to OooO0oo before the method falls back to false or 0.
 */
package app.maps.model;

import com.google.android.gms.internal.maps.zzx;

import app.belvedor.Preconditions;

public final class TileOverlayHandle {

    public final zzx delegate;

    public TileOverlayHandle(zzx delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TileOverlayHandle)) {
            return false;
        }
        try {
            return this.delegate.o000o0o(((TileOverlayHandle) obj).delegate);
        } catch (android.os.RemoteException e) {
            com.horcrux.svg.o000OOo_2.OooO0oo(e);
            return false;
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.delegate.zzd();
        } catch (android.os.RemoteException e) {
            com.horcrux.svg.o000OOo_2.OooO0oo(e);
            return 0;
        }
    }
}

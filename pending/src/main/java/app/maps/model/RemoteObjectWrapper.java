/*
 * Holds a zzag delegate and defines equality and hash code through it: equals passes the other
 * wrapper's delegate to o000oo00 and hashCode returns OooO00o. An object of another type compares
 * unequal without any remote call, and a RemoteException leads to false or 0.
 */
package app.maps.model;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzag;

import app.belvedor.Preconditions;

import com.horcrux.svg.o000OOo_2;

public final class RemoteObjectWrapper {

    public final zzag delegate;

    public RemoteObjectWrapper(zzag delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof RemoteObjectWrapper)) {
            return false;
        }
        try {
            boolean result = this.delegate.o000oo00(((RemoteObjectWrapper) other).delegate);
            return result;
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        try {
            int hash = this.delegate.OooO00o();
            return hash;
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
        return 0;
    }
}

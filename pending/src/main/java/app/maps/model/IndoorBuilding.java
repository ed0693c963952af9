/*
 * Wraps a zzu delegate so a building's levels, equality and hash code all come from calls on that
 * delegate. getLevels turns the binder list from zzg into level wrappers, and equals and hashCode
 * forward to the delegate, so two wrappers compare by the delegate's answer rather than by
 * identity. Each remote call catches RemoteException and hands it to o000OOo_2.OooO0oo, then falls
 * back to null, false or 0.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.o0OOO0o_2;
import com.google.android.gms.internal.maps.o0Oo0oo_2;
import com.google.android.gms.internal.maps.zzu;
import com.google.android.gms.internal.maps.zzx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.belvedor.Preconditions;

import com.horcrux.svg.o000OOo_2;

public final class IndoorBuilding {

    public final zzu delegate;

    public IndoorBuilding(zzu delegate) {
        Preconditions.checkNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    public final ArrayList getLevels() {
        try {
            List binders = this.delegate.zzg();
            // Presized to the binder count: each binder yields exactly one entry, in list order.
            ArrayList levels = new ArrayList(binders.size());
            Iterator iter = binders.iterator();
            while (iter.hasNext()) {
                IBinder binder = (IBinder) iter.next();
                int i = o0Oo0oo_2.OooO0o;
                zzx levelDelegate;
                // A null binder becomes a null level delegate instead of being skipped, so
                // positions still match the list from zzg.
                if (binder == null) {
                    levelDelegate = null;
                } else {
                    // queryLocalInterface returns the object itself when the binder lives in this
                    // process and implements this descriptor, and only then is it used without a
                    // proxy.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
                    if ((localInterface instanceof zzx)) {
                        levelDelegate = (zzx) localInterface;
                    } else {
                        // Remote binder: wrap it in a proxy for the level delegate interface
                        levelDelegate = new o0OOO0o_2(binder, "com.google.android.gms.maps.model.internal.IIndoorLevelDelegate", 2);
                    }
                }
                TileOverlayHandle level = new TileOverlayHandle(levelDelegate);
                levels.add(level);
            }
            return levels;
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
        // Reached only if OooO0oo returns after a RemoteException, so callers must handle a null
        // list.
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IndoorBuilding)) {
            return false;
        }
        try {
            // Only another IndoorBuilding gets this far, and its delegate is passed so that zzu
            // makes the comparison.
            boolean result = this.delegate.o000OOo0(((IndoorBuilding) other).delegate);
            return result;
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        try {
            int hash = this.delegate.zzf();
            return hash;
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
        return 0;
    }

}

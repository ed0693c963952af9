/*
 * Delivers map snapshots to a GoogleMap.SnapshotReadyCallback by two routes. Binder calls arrive
 * in handleCall, where code 1 reads a Bitmap parcelable and code 2 reads a binder-wrapped object
 * and unwraps it to a Bitmap; either way the bitmap goes to the callback before the success header
 * is written. The zzb and zzc overrides pass a bitmap, or a wrapper to unwrap, straight to the
 * same callback. Other codes return false.
 */
package mapevents;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.common.BinderStub;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzbw;

public final class SnapshotReadyStub extends BinderStub implements zzbw {
    public final GoogleMap.SnapshotReadyCallback callback;

    public SnapshotReadyStub(GoogleMap.SnapshotReadyCallback cb) {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback", 2);
        this.callback = cb;
    }

    @Override
    public final boolean handleCall(int code, Parcel in, Parcel out) {
        GoogleMap.SnapshotReadyCallback cb = this.callback;
        if(code == 1) {
            // Code 1 carries the bitmap by value as a parcelable, decoded with Bitmap.CREATOR.
            Bitmap bitmap = (Bitmap) zzc.zza(in, Bitmap.CREATOR);
            zzc.zzd(in);
            cb.onSnapshotReady(bitmap);
        } else {
            if(code != 2) {
                return false;
            }

            // Code 2 carries a binder to an object wrapper; ObjectWrapper.unwrap takes the wrapped
            // object out, and it is then cast to Bitmap.
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(in.readStrongBinder());
            zzc.zzd(in);
            cb.onSnapshotReady((Bitmap) ObjectWrapper.unwrap(wrapper));
        }

        // The header goes out only after the callback returns, so a throw inside onSnapshotReady
        // leaves no success reply.
        out.writeNoException();
        return true;
    }

    /** A snapshot handed over in this process. */
    @Override
    public final void zzb(Bitmap bitmap) {
        this.callback.onSnapshotReady(bitmap);
    }

    /** A snapshot handed over in this process, wrapped. */
    @Override
    public final void zzc(IObjectWrapper wrapper) {
        this.callback.onSnapshotReady((Bitmap) ObjectWrapper.unwrap(wrapper));
    }
}

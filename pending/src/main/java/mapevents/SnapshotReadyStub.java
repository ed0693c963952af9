package mapevents;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.OooO0O0_2;
import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzbw;

/**
 * Delivers map snapshots to a GoogleMap.SnapshotReadyCallback, whichever transaction form they
 * arrive in.
 */
public final class SnapshotReadyStub extends OooO_2 implements zzbw {
    public final GoogleMap.SnapshotReadyCallback callback;

    public SnapshotReadyStub(GoogleMap.SnapshotReadyCallback cb) {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback", 2);
        this.callback = cb;
    }

    @Override
    public final boolean o00O00(int code, Parcel in, Parcel out) {
        GoogleMap.SnapshotReadyCallback cb = this.callback;
        if(code == 1) {
            // Code 1 sends the bitmap by value as a parcelable.
            Bitmap bitmap = (Bitmap) Oooo0_2.OooO00o(in, Bitmap.CREATOR);
            Oooo0_2.OooO0O0(in);
            cb.onSnapshotReady(bitmap);
        } else {
            if(code != 2) {
                return false;
            }

            // Code 2 sends the bitmap wrapped in a binder object; it is unwrapped here and passed
            // to the same callback.
            IObjectWrapper wrapper = OooO0O0_2.oOO00O(in.readStrongBinder());
            Oooo0_2.OooO0O0(in);
            cb.onSnapshotReady((Bitmap) OooO0O0_2.o00O00OO(wrapper));
        }

        out.writeNoException();
        return true;
    }
}

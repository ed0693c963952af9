/*
 * Receives binder calls for a camera-move listener and, for transaction code 1, turns the map's
 * current visible bounds into a region-change event on the map view. The projection is reached
 * through the listener's dispatcher, its visible region supplies the LatLngBounds, and a
 * RegionChangeEvent built from those bounds goes to the view's event dispatcher. Any other code
 * returns false.
 */
package mapevents;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.model.VisibleRegion;
import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.zzt;
import com.google.android.gms.maps.model.LatLngBounds;
import com.horcrux.svg.o000OOo_2;
import com.solmevio.maps.MapView;
import com.solmevio.maps.RegionChangeEvent;
import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;
import mqtt.dedup.CameraSource;

public final class CameraMoveStub extends OooO_2 implements zzt {
    public final CameraSource listener;

    public CameraMoveStub(CameraSource listener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 2);
        this.listener = listener;
    }

    @Override
    public final boolean o00O00(int code, Parcel in, Parcel out) {
        if(code == 1) {
            IProjectionDelegate proj = (IProjectionDelegate) ((MultiModeDispatcher) this.listener.dispatcher).getProjection2().o0OoOo0;

            VisibleRegion visibleRegion;
            try {
                visibleRegion = proj.OoooOoO();
            } catch (RemoteException e) {
                o000OOo_2.OooO0oo(e);
                // A remote failure is passed to the helper and the call returns false before any
                // reply is written, so no event is dispatched.
                return false;
            }

            LatLngBounds region = visibleRegion.latLngBounds;
            MapView mapView = (MapView) this.listener.mapView;
            mapView.o00000o0 = null;
            // The gesture flag is true only when the view's o0000Ooo field equals 1; any other
            // value, such as 0 or 2, gives false.
            boolean isGesture = 1 == mapView.o0000Ooo;
            RegionChangeEvent event = new RegionChangeEvent(mapView.getId(), region, true, isGesture);
            mapView.o0000Oo0.dispatchEvent(event);
            // Nothing else is written to the reply for this call, so the success header is the
            // whole answer.
            out.writeNoException();
            return true;
        }
        return false;
    }
}

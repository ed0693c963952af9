/*
 * Client-side binder proxy for a map delegate. Each method takes a fresh request parcel from
 * o00O00, writes its arguments in a fixed order and sends them under one transaction code. The
 * remote side must read the same codes and the same argument order. Methods that need a result
 * send through o00O000o, read the reply parcel and recycle it. The others send through o00O00OO
 * and never see a reply. Returned objects come back as strong binders. A binder from this process
 * is used as its local object, and a remote one is wrapped in the proxy class for its descriptor.
 * A null binder yields null.
 */
package entrypoint;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.internal.maps.OooO0O0_2;
import com.google.android.gms.internal.maps.OooO0OO_2;
import com.google.android.gms.internal.maps.OooO0o_2;
import com.google.android.gms.internal.maps.OooOO0O_2;
import com.google.android.gms.internal.maps.OooOO0_2;
import com.google.android.gms.internal.maps.OooOOO0_2;
import com.google.android.gms.internal.maps.OooO_2;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.internal.maps.zzr;
import com.google.android.gms.internal.maps.zzu;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import mapevents.ItemDialogFragment;
import mapevents.NpsArgInitializer;
import mapevents.MapLoadedStub;
import mapevents.CameraMoveStub;
import mapevents.PolylineClickStub;
import mapevents.SnapshotReadyStub;
import mapevents.BaseActivity;
import mapevents.MapPayload;
import mapevents.MapClearAction;
import mapevents.CircleClickStub;

import app.maps.model.TileOverlayOptions;
import app.maps.model.MapStyleOptions;
import app.maps.model.MarkerOptions;
import app.maps.model.PolygonOptions;
import app.maps.model.PolylineOptions;
import app.maps.model.GroundOverlayOptions;
import app.maps.model.CircleOptions;

/**
 * Binder proxy for the remote map delegate; each call is sent as a numbered transaction.
 */
public final class GoogleMapProxy extends OooO00o_2 implements IGoogleMapDelegate {
    /**
     * The binder is the remote endpoint. The descriptor and int go to the superclass unchanged.
     */
    public GoogleMapProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    /**
     * Code 1 with an empty request. The reply is rebuilt through CameraPosition.CREATOR and
     * recycled only after it has been read, because a recycled parcel must not be read again.
     */
    @Override
    public final CameraPosition OoooOO0() throws RemoteException {
        Parcel reply = o00O000o(o00O00(), 1);
        CameraPosition cameraPosition = (CameraPosition) com.google.android.gms.internal.maps.Oooo0_2.OooO00o(reply, CameraPosition.CREATOR);
        reply.recycle();
        return cameraPosition;
    }

    /**
     * Code 11. In this file OooO0OO writes parcelable values (options, bounds, bundle), while
     * OooO0Oo writes listener, stub and wrapper arguments. OooO0O0_2.oOO00O turns the returned
     * binder into the zzad result.
     */
    @Override
    public final zzad OooOOoo(MarkerOptions markerOptions) throws RemoteException {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0OO(data, markerOptions);
        Parcel reply = o00O000o(data, 11);
        zzad marker = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return marker;
    }

    /**
     * Code 7 writes three values in order: the wrapper, the int and then the callback. Moving the
     * int or either binder would make the remote side read the wrong type at each position.
     */
    @Override
    public final void OooOo0o(IObjectWrapper iObjectWrapper, int i, mapevents.CancelableCallbackStub callback) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, iObjectWrapper);
        data.writeInt(i);
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, callback);
        o00O00OO(data, 7);
    }

    /**
     * Code 83 sends only the payload, and any reply is ignored.
     */
    @Override
    public final void OooOoO0(MapPayload mapPayload) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, mapPayload);
        o00O00OO(data, 83);
    }

    /**
     * Code 29. The listener is written as an interface argument, so the remote side can call back
     * into it later.
     */
    @Override
    public final void OooOoo0(mapevents.MapLongClickStub listener) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, listener);
        o00O00OO(data, 29);
    }

    /**
     * Code 91. The reply int is turned into a boolean: 1 gives true and 0 gives false. Any other
     * non-zero value also gives true.
     */
    @Override
    public final boolean Oooo(MapStyleOptions mapStyleOptions) throws RemoteException {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0OO(data, mapStyleOptions);
        Parcel reply = o00O000o(data, 91);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    /**
     * Code 10. The returned binder is checked against the IPolygonDelegate descriptor. A local
     * zzag is returned as is, and a remote one is wrapped in OooO0OO_2.
     */
    @Override
    public final zzag Oooo000(PolygonOptions polygonOptions) throws RemoteException {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0OO(data, polygonOptions);
        Parcel reply = o00O000o(data, 10);
        IBinder readStrongBinder = reply.readStrongBinder();
        int i = OooO0o_2.OooO0o;
        zzag polygon = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
            if (queryLocalInterface instanceof zzag) {
                polygon = (zzag) queryLocalInterface;
            } else {
                polygon = new OooO0OO_2(readStrongBinder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 2);
            }
        }
        reply.recycle();
        return polygon;
    }

    /**
     * Code 95 sends the bounds as a parcelable, with no reply read.
     */
    @Override
    public final void Oooo00o(LatLngBounds latLngBounds) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0OO(data, latLngBounds);
        o00O00OO(data, 95);
    }

    /**
     * Code 13 follows the same binder-to-object steps as the polygon call, using the
     * ITileOverlayDelegate descriptor and OooOO0O_2 for the remote case.
     */
    @Override
    public final zzam OooooOo(TileOverlayOptions tileOverlayOptions) throws RemoteException {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0OO(data, tileOverlayOptions);
        Parcel reply = o00O000o(data, 13);
        IBinder readStrongBinder = reply.readStrongBinder();
        int i = OooOOO0_2.OooO0o;
        zzam tileOverlay = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
            if (queryLocalInterface instanceof zzam) {
                tileOverlay = (zzam) queryLocalInterface;
            } else {
                tileOverlay = new OooOO0O_2(readStrongBinder, "com.google.android.gms.maps.model.internal.ITileOverlayDelegate", 2);
            }
        }
        reply.recycle();
        return tileOverlay;
    }

    /**
     * Code 93 carries one float. Code 92 carries one float too, so mixing up the two codes would
     * reach the other remote operation with no type error.
     */
    @Override
    public final void Ooooooo(float f) {
        Parcel data = o00O00();
        data.writeFloat(f);
        o00O00OO(data, 93);
    }

    /**
     * Code 26 with an empty request. A remote projection is wrapped in ProjectionProxy, and a
     * missing binder returns null rather than a proxy.
     */
    @Override
    public final IProjectionDelegate getProjection() throws RemoteException {
        Parcel reply = o00O000o(o00O00(), 26);
        IBinder readStrongBinder = reply.readStrongBinder();
        IProjectionDelegate projection = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
            if (queryLocalInterface instanceof IProjectionDelegate) {
                projection = (IProjectionDelegate) queryLocalInterface;
            } else {
                projection = new ProjectionProxy(readStrongBinder, "com.google.android.gms.maps.internal.IProjectionDelegate", 2);
            }
        }
        reply.recycle();
        return projection;
    }

    /**
     * Code 97 registers the camera-move stub.
     */
    @Override
    public final void o000(CameraMoveStub cameraMoveStub) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, cameraMoveStub);
        o00O00OO(data, 97);
    }

    /**
     * Code 33 sends the adapter as an interface argument.
     */
    @Override
    public final void o000000O(mapevents.InfoWindowAdapterStub adapter) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, adapter);
        o00O00OO(data, 33);
    }

    /**
     * Code 30.
     */
    @Override
    public final void o00000O(mapevents.MarkerClickStub listener) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, listener);
        o00O00OO(data, 30);
    }

    /**
     * Code 5 takes only a wrapper, the same shape as code 4 in o000O00O. Only the code tells the
     * two operations apart.
     */
    @Override
    public final void o00000O0(IObjectWrapper iObjectWrapper) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, iObjectWrapper);
        o00O00OO(data, 5);
    }

    /**
     * Code 36.
     */
    @Override
    public final void o00000Oo(mapevents.MyLocationChangeStub listener) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, listener);
        o00O00OO(data, 36);
    }

    /**
     * Code 80.
     */
    @Override
    public final void o0000OO0(mapevents.PoiClickStub listener) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, listener);
        o00O00OO(data, 80);
    }

    /**
     * Code 20. The boolean is written as an int, so true goes out as 1. The reply int is decoded
     * the same way, where non-zero means true.
     */
    @Override
    public final boolean o0000OOo(boolean z) throws RemoteException {
        Parcel data = o00O00();
        int i = com.google.android.gms.internal.maps.Oooo0_2.OooO00o;
        data.writeInt(z ? 1 : 0);
        Parcel reply = o00O000o(data, 20);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    /**
     * Code 41 uses the same 1/0 encoding for the flag and reads no reply.
     */
    @Override
    public final void o0000oO(boolean z) {
        Parcel data = o00O00();
        int i = com.google.android.gms.internal.maps.Oooo0_2.OooO00o;
        data.writeInt(z ? 1 : 0);
        o00O00OO(data, 41);
    }

    /**
     * Code 87.
     */
    @Override
    public final void o0000oO0(PolylineClickStub polylineClickStub) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, polylineClickStub);
        o00O00OO(data, 87);
    }

    /**
     * Code 39 writes four ints in parameter order: i, i2, i3, i4. The remote side reads them
     * positionally, so reordering the parameters changes what each one means.
     */
    @Override
    public final void o0000oOo(int i, int i2, int i3, int i4) {
        Parcel data = o00O00();
        data.writeInt(i);
        data.writeInt(i2);
        data.writeInt(i3);
        data.writeInt(i4);
        o00O00OO(data, 39);
    }

    /**
     * Code 31.
     */
    @Override
    public final void o0000oo(mapevents.MarkerDragStub listener) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, listener);
        o00O00OO(data, 31);
    }

    /**
     * Code 85 sends the activity object as an interface argument.
     */
    @Override
    public final void o0000oo0(BaseActivity baseActivity) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, baseActivity);
        o00O00OO(data, 85);
    }

    /**
     * Code 18 writes the flag as 1 or 0.
     */
    @Override
    public final void o000O(boolean z) {
        Parcel data = o00O00();
        int i = com.google.android.gms.internal.maps.Oooo0_2.OooO00o;
        data.writeInt(z ? 1 : 0);
        o00O00OO(data, 18);
    }

    /**
     * Code 4 carries a single wrapper. See code 5 in o00000O0.
     */
    @Override
    public final void o000O00O(IObjectWrapper iObjectWrapper) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, iObjectWrapper);
        o00O00OO(data, 4);
    }

    /**
     * Code 99.
     */
    @Override
    public final void o000O0O(NpsArgInitializer npsArgInitializer) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, npsArgInitializer);
        o00O00OO(data, 99);
    }

    /**
     * Code 38 writes the ready stub first and then the bitmap wrapper. The remote side depends on
     * that order.
     */
    @Override
    public final void o000OOoO(SnapshotReadyStub snapshotReadyStub, com.google.android.gms.dynamic.OooO0O0_2 bitmapWrapper) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, snapshotReadyStub);
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, bitmapWrapper);
        o00O00OO(data, 38);
    }

    /**
     * Code 28.
     */
    @Override
    public final void o000Oo0O(ItemDialogFragment itemDialogFragment) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, itemDialogFragment);
        o00O00OO(data, 28);
    }

    /**
     * Code 24. The argument has the same type that AccountRemoteSource casts itself to when it
     * handles codes 1 and 2.
     */
    @Override
    public final void o000o00(com.google.android.gms.maps.OooO0O0_2 locationSource) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, locationSource);
        o00O00OO(data, 24);
    }

    /**
     * Code 25. A remote settings binder is wrapped in UiSettingsProxy, and a null binder gives
     * null.
     */
    @Override
    public final IUiSettingsDelegate o000o00o() throws RemoteException {
        Parcel reply = o00O000o(o00O00(), 25);
        IBinder readStrongBinder = reply.readStrongBinder();
        IUiSettingsDelegate uiSettings = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            if (queryLocalInterface instanceof IUiSettingsDelegate) {
                uiSettings = (IUiSettingsDelegate) queryLocalInterface;
            } else {
                uiSettings = new UiSettingsProxy(readStrongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 2);
            }
        }
        reply.recycle();
        return uiSettings;
    }

    /**
     * Code 89.
     */
    @Override
    public final void o000o0O0(CircleClickStub circleClickStub) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, circleClickStub);
        o00O00OO(data, 89);
    }

    /**
     * Code 96.
     */
    @Override
    public final void o000o0o0(MapClearAction mapClearAction) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, mapClearAction);
        o00O00OO(data, 96);
    }

    /**
     * Code 42.
     */
    @Override
    public final void o000oOoO(MapLoadedStub mapLoadedStub) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, mapLoadedStub);
        o00O00OO(data, 42);
    }

    /**
     * Code 22 writes the flag as 1 or 0.
     */
    @Override
    public final void o000ooO(boolean z) {
        Parcel data = o00O00();
        int i = com.google.android.gms.internal.maps.Oooo0_2.OooO00o;
        data.writeInt(z ? 1 : 0);
        o00O00OO(data, 22);
    }

    /**
     * Code 45.
     */
    @Override
    public final void o000ooO0(mapevents.IndoorStateChangeStub listener) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, listener);
        o00O00OO(data, 45);
    }

    /**
     * Code 9. This zzaj comes from com.google.android.gms.internal.maps and is a different type
     * from the listener zzaj used in AccountRemoteSource. A remote polyline is wrapped in OooO_2.
     */
    @Override
    public final zzaj o000oooO(PolylineOptions polylineOptions) throws RemoteException {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0OO(data, polylineOptions);
        Parcel reply = o00O000o(data, 9);
        IBinder readStrongBinder = reply.readStrongBinder();
        int i = OooOO0_2.OooO0o;
        zzaj polyline = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            if (queryLocalInterface instanceof zzaj) {
                polyline = (zzaj) queryLocalInterface;
            } else {
                polyline = new OooO_2(readStrongBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 2);
            }
        }
        reply.recycle();
        return polyline;
    }

    /**
     * Code 44 with an empty request. A missing binder returns null. A remote one is wrapped in
     * o00oO0o_2 under the IIndoorBuildingDelegate descriptor.
     */
    @Override
    public final zzu o00O0000() throws RemoteException {
        Parcel reply = o00O000o(o00O00(), 44);
        IBinder readStrongBinder = reply.readStrongBinder();
        int i = com.google.android.gms.internal.maps.o0ooOOo_2.OooO0o;
        zzu building = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
            if (queryLocalInterface instanceof zzu) {
                building = (zzu) queryLocalInterface;
            } else {
                building = new com.google.android.gms.internal.maps.o00oO0o_2(readStrongBinder, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate", 2);
            }
        }
        reply.recycle();
        return building;
    }

    /**
     * Code 16 carries one int.
     */
    @Override
    public final void o00o0O(int i) {
        Parcel data = o00O00();
        data.writeInt(i);
        o00O00OO(data, 16);
    }

    /**
     * Code 32.
     */
    @Override
    public final void o00oO0o(mapevents.InfoWindowClickStub listener) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, listener);
        o00O00OO(data, 32);
    }

    /**
     * Code 84.
     */
    @Override
    public final void o0OO00O(mapevents.InfoWindowLongClickStub listener) {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, listener);
        o00O00OO(data, 84);
    }

    /**
     * Code 92 carries one float. See code 93 in Ooooooo.
     */
    @Override
    public final void o0OoO0o(float f) {
        Parcel data = o00O00();
        data.writeFloat(f);
        o00O00OO(data, 92);
    }

    /**
     * Code 12. A remote ground overlay binder is wrapped in o00Ooo_2, and a local zzr is returned
     * directly.
     */
    @Override
    public final zzr o0ooOoO(GroundOverlayOptions groundOverlayOptions) throws RemoteException {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0OO(data, groundOverlayOptions);
        Parcel reply = o00O000o(data, 12);
        IBinder readStrongBinder = reply.readStrongBinder();
        int i = com.google.android.gms.internal.maps.oo000o_2.OooO0o;
        zzr groundOverlay = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
            if (queryLocalInterface instanceof zzr) {
                groundOverlay = (zzr) queryLocalInterface;
            } else {
                groundOverlay = new com.google.android.gms.internal.maps.o00Ooo_2(readStrongBinder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate", 2);
            }
        }
        reply.recycle();
        return groundOverlay;
    }

    /**
     * Code 35. A remote circle binder is wrapped in o00O0O, and a missing one gives null.
     */
    @Override
    public final zzl oo0o0Oo(CircleOptions circleOptions) throws RemoteException {
        Parcel data = o00O00();
        com.google.android.gms.internal.maps.Oooo0_2.OooO0OO(data, circleOptions);
        Parcel reply = o00O000o(data, 35);
        IBinder readStrongBinder = reply.readStrongBinder();
        int i = com.google.android.gms.internal.maps.o00Oo0_2.OooO0o;
        zzl circle = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
            if (queryLocalInterface instanceof zzl) {
                circle = (zzl) queryLocalInterface;
            } else {
                circle = new com.google.android.gms.internal.maps.o00O0O(readStrongBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate", 2);
            }
        }
        reply.recycle();
        return circle;
    }
}

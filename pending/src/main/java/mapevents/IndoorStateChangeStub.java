/*
 * Turns indoor-map binder callbacks into React Native events on the map view. For code 1 it asks
 * the map delegate for the focused building and sends onIndoorBuildingFocused with each level's
 * index, name and short name plus the active level index and underground flag. When no building is
 * focused it sends the same event with an empty level list, index 0 and underground false. For
 * code 2 it reads the building from the parcel and sends onIndoorLevelActivated only when the
 * active index falls inside the level list. Each RemoteException is reported and returns false
 * before the reply header is written.
 */
package mapevents;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.model.IndoorBuilding;
import app.maps.model.TileOverlayHandle;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.internal.maps.o00oO0o_2;
import com.google.android.gms.internal.maps.zzu;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzab;
import com.horcrux.svg.o000OOo_2;
import com.solmevio.maps.MapManager;
import com.solmevio.maps.MapView;

import java.util.ArrayList;

public final class IndoorStateChangeStub extends OooO_2 implements zzab {
    public final MapView listener;

    public IndoorStateChangeStub(MapView listener) {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener", 2);
        this.listener = listener;
    }

    @Override
    public final boolean o00O00(int code, Parcel in, Parcel out) {
        // Context and manager are read up front because every event path sends through
        // mgr.pushEvent with this context and this view as source.
        ThemedReactContext reactCtx = listener.o0000OOo;
        MapManager mgr = listener.o0000O;

        // 1: focused building changed, 2: active level changed
        if(code == 1) {
            IndoorBuilding indoorBuilding = null;
            try {
                // For code 1 the building is fetched from the map delegate rather than read from
                // the parcel; a null result means no building is in focus.
                zzu focused = ((IGoogleMapDelegate) listener.o0OoOo0.delegate).o00O0000();
                if (focused != null) {
                    indoorBuilding = new IndoorBuilding(focused);
                }
            } catch (RemoteException e) {
                o000OOo_2.OooO0oo(e);
                return false;
            }
            if (indoorBuilding != null) {
                // Levels are numbered by list position from 0, so the first level gets index 0,
                // the second 1, and so on; the delegate supplies no index of its own here.
                int index = 0;
                zzu oGmsIndoor = indoorBuilding.delegate;
                WritableArray indoorLevels = Arguments.createArray();
                for (TileOverlayHandle level : (ArrayList<TileOverlayHandle>) indoorBuilding.getLevels()) {
                    WritableMap indoorLevel = Arguments.createMap();
                    indoorLevel.putInt("index", index++);
                    String name;
                    try {
                        // A failure while reading any one level's names aborts the whole event:
                        // nothing is pushed and the call returns false.
                        name = level.delegate.zze();
                    } catch (RemoteException e) {
                        o000OOo_2.OooO0oo(e);
                        return false;
                    }
                    indoorLevel.putString("name", name);
                    String shortName;
                    try {
                        shortName = level.delegate.zzf();
                    } catch (RemoteException e) {
                        o000OOo_2.OooO0oo(e);
                        return false;
                    }
                    indoorLevel.putString("shortName", shortName);
                    indoorLevels.pushMap(indoorLevel);
                }
                WritableMap event = Arguments.createMap();
                WritableMap body = Arguments.createMap();
                body.putArray("levels", indoorLevels);
                int activeLevelIndex;
                try {
                    // The active index comes straight from the building delegate and is sent
                    // without the range check that the code 2 path applies.
                    activeLevelIndex = oGmsIndoor.zzd();
                } catch (RemoteException e) {
                    o000OOo_2.OooO0oo(e);
                    return false;
                }
                body.putInt("activeLevelIndex", activeLevelIndex);
                boolean underground;
                try {
                    underground = oGmsIndoor.OooO00o();
                } catch (RemoteException e) {
                    o000OOo_2.OooO0oo(e);
                    return false;
                }
                body.putBoolean("underground", underground);
                event.putMap("IndoorBuilding", body);
                mgr.pushEvent(reactCtx, this.listener, "onIndoorBuildingFocused", event);
            } else {
                // With no focused building the event keeps the same keys, levels, activeLevelIndex
                // and underground, so both cases produce one shape.
                WritableMap event = Arguments.createMap();
                WritableArray indoorLevels = Arguments.createArray();
                WritableMap body = Arguments.createMap();
                body.putArray("levels", indoorLevels);
                body.putInt("activeLevelIndex", 0);
                body.putBoolean("underground", false);
                event.putMap("IndoorBuilding", body);
                mgr.pushEvent(reactCtx, this.listener, "onIndoorBuildingFocused", event);
            }
        } else if(code == 2) {
            // Here the building arrives in the parcel: a local binder is used directly, a remote
            // one is wrapped in a proxy, and a null binder leaves the delegate null.
            IBinder binder = in.readStrongBinder();
            zzu buildingImpl = null;
            if (binder != null) {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                buildingImpl = local instanceof zzu ? (zzu) local
                        : new o00oO0o_2(binder,
                        "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate", 2);
            }
            Oooo0_2.OooO0O0(in);
            IndoorBuilding indoorBuilding = new IndoorBuilding(buildingImpl);
            int activeLevelIndex;
            try {
                activeLevelIndex = indoorBuilding.delegate.zzd();
            } catch (RemoteException e) {
                o000OOo_2.OooO0oo(e);
                return false;
            }
            // Bounds check on the level list: with three levels, index 2 sends an event, while 3
            // or -1 sends nothing but still writes the success reply below.
            if(activeLevelIndex >= 0 && activeLevelIndex < indoorBuilding.getLevels().size()) {
                TileOverlayHandle level = (TileOverlayHandle) indoorBuilding.getLevels().get(activeLevelIndex);
                WritableMap event = Arguments.createMap();
                WritableMap body = Arguments.createMap();
                body.putInt("activeLevelIndex", activeLevelIndex);
                String name;
                try {
                    name = level.delegate.zze();
                } catch (RemoteException e) {
                    o000OOo_2.OooO0oo(e);
                    return false;
                }
                body.putString("name", name);
                String shortName;
                try {
                    shortName = level.delegate.zzf();
                } catch (RemoteException e) {
                    o000OOo_2.OooO0oo(e);
                    return false;
                }
                body.putString("shortName", shortName);
                event.putMap("IndoorLevel", body);
                mgr.pushEvent(reactCtx, this.listener, "onIndoorLevelActivated", event);
            }
        } else {
            // Unknown codes return false without writing a reply.
            return false;
        }

        // Reached by both handled codes, including code 2 when the index was out of range and no
        // event was sent.
        out.writeNoException();
        return true;
    }
}

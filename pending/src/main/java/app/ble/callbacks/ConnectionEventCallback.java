/*
 * Turns adapter events into module events tagged with the stored deviceId, with the handling
 * chosen by the type code fixed at construction. Code 0 reads the payload as a ConnectionState and
 * reports only disconnections. Any other code reads the payload as an o000oOoO_2 and reports it as
 * a ReadEvent.
 */
package app.ble.callbacks;

import com.bellerio.BelleRioModule;
import com.bellerio.Event;
import com.bellerio.adapter.ConnectionState;
import com.bellerio.adapter.OnEventCallback;
import com.bellerio.adapter.o000oOoO_2;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

public final class ConnectionEventCallback implements OnEventCallback {
    public final int type;
    public final BelleRioModule module;
    public final String deviceId;

    public ConnectionEventCallback(BelleRioModule module, String deviceId, int type) {
        this.type = type;
        this.module = module;
        this.deviceId = deviceId;
    }

    @Override
    public final void OooO0OO(Object obj) {
        switch (this.type) {
            case 0:
                // Every other state emits nothing, and a payload that is not a ConnectionState
                // throws ClassCastException.
                if (((ConnectionState) obj) != ConnectionState.DISCONNECTED) {
                    return;
                }
                WritableArray array = Arguments.createArray();
                // The leading null fills the slot where ScanEventCallback puts its error string,
                // so the event carries [null, {id: deviceId}].
                array.pushNull();
                WritableMap map = Arguments.createMap();
                map.putString("id", this.deviceId);
                array.pushMap(map);
                this.module.sendEvent(Event.DisconnectionEvent, array);
                return;
            default:
                o000oOoO_2 characteristic = (o000oOoO_2) obj;
                WritableArray array2 = Arguments.createArray();
                array2.pushNull();
                BelleRioModule module = this.module;
                com.bellerio.converter.OooO0O0_2 characteristicConverter = module.characteristicConverter;
                characteristicConverter.getClass();
                // The event carries [null, converted map, deviceId], with the id last rather than
                // inside a map.
                array2.pushMap(com.bellerio.converter.OooO0O0_2.Oooo00o(characteristic));
                array2.pushString(this.deviceId);
                module.sendEvent(Event.ReadEvent, array2);
                return;
        }
    }
}

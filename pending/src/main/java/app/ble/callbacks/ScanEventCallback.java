/*
 * Relays adapter scan errors and state strings to the module as events. A BleError becomes a
 * ScanEvent carrying [error string, null]. Each event payload is cast to String and sent unchanged
 * as a StateChangeEvent.
 */
package app.ble.callbacks;

import com.bellerio.BelleRioModule;
import com.bellerio.Event;
import com.bellerio.adapter.OnErrorCallback;
import com.bellerio.adapter.OnEventCallback;
import com.bellerio.adapter.errors.BleError;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;

public final class ScanEventCallback implements OnEventCallback, OnErrorCallback {
    public final BelleRioModule module;

    public ScanEventCallback(BelleRioModule module) {
        this.module = module;
    }

    @Override
    public final void OooO00o(BleError bleError) {
        Event event = Event.ScanEvent;
        com.bellerio.converter.OooO00o_2 errorConverter = this.module.errorConverter;
        errorConverter.getClass();
        WritableArray array = Arguments.createArray();
        // The error string goes first and the second slot stays null, the reverse of the [null,
        // data] order used for the connection and read events.
        array.pushString(com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
        array.pushNull();
        this.module.sendEvent(event, array);
    }

    @Override
    public final void OooO0OO(Object obj) {
        String state = (String) obj;
        this.module.sendEvent(Event.StateChangeEvent, state);
    }
}

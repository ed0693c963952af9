/*
 * Forwards adapter results to a MultiModeDispatcher instead of a Promise, through its
 * rejectPromiseOnce and resolvePromiseOnce methods. A BleError is turned into a string by the
 * module's errorConverter and rejected the same way for every type code. On success the type code
 * picks the converter. Codes 0, 2, 3 and 4 read the payload as an o00Oo0_2 and use
 * deviceConverter. Every other code reads it as an o000oOoO_2 and uses characteristicConverter,
 * and the resulting WritableMap is resolved.
 */
package app.ble.callbacks;

import com.bellerio.BelleRioModule;
import com.bellerio.adapter.OnErrorCallback;
import com.bellerio.adapter.OnSuccessCallback;
import com.bellerio.adapter.errors.BleError;
import com.bellerio.adapter.o000oOoO_2;
import com.bellerio.adapter.o00Oo0_2;
import com.facebook.react.bridge.WritableMap;
import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

public final class QrScanCallback implements OnSuccessCallback, OnErrorCallback {
    /**
     * Codes 1, 5, 7 and 9 have their own error branches, but on success they fall into the
     * characteristic branch, because only 0, 2, 3 and 4 are device codes.
     */
    public final int type;
    public final BelleRioModule module;
    /**
     * Each callback invocation makes exactly one settlement call on the dispatcher, and this class
     * never checks whether the dispatcher was already settled.
     */
    public final MultiModeDispatcher listener;

    public QrScanCallback(BelleRioModule module, MultiModeDispatcher listener, int type) {
        this.type = type;
        this.module = module;
        this.listener = listener;
    }

    @Override
    public final void OooO00o(BleError bleError) {
        switch (this.type) {
            case 1:
                com.bellerio.converter.OooO00o_2 errorConverter = this.module.errorConverter;
                // getClass() throws NullPointerException when errorConverter is null, so in that
                // case the dispatcher is not settled.
                errorConverter.getClass();
                listener.rejectPromiseOnce(com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
            case 5:
                com.bellerio.converter.OooO00o_2 errorConverter2 = this.module.errorConverter;
                errorConverter2.getClass();
                listener.rejectPromiseOnce(com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
            case 7:
                com.bellerio.converter.OooO00o_2 errorConverter3 = this.module.errorConverter;
                errorConverter3.getClass();
                listener.rejectPromiseOnce(com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
            case 9:
                com.bellerio.converter.OooO00o_2 errorConverter4 = this.module.errorConverter;
                errorConverter4.getClass();
                listener.rejectPromiseOnce(com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
            default:
                com.bellerio.converter.OooO00o_2 errorConverter5 = this.module.errorConverter;
                errorConverter5.getClass();
                listener.rejectPromiseOnce(com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                // A payload that is not an o00Oo0_2 throws ClassCastException before any resolve
                // call, so the dispatcher stays unsettled.
                o00Oo0_2 device = (o00Oo0_2) obj;
                com.bellerio.converter.OooO0o_2 deviceConverter = this.module.deviceConverter;
                deviceConverter.getClass();
                WritableMap map = com.bellerio.converter.OooO0o_2.Oooo00o(device);
                listener.resolvePromiseOnce(map);
                return;
            case 2:
                o00Oo0_2 device2 = (o00Oo0_2) obj;
                com.bellerio.converter.OooO0o_2 deviceConverter2 = this.module.deviceConverter;
                deviceConverter2.getClass();
                WritableMap map2 = com.bellerio.converter.OooO0o_2.Oooo00o(device2);
                listener.resolvePromiseOnce(map2);
                return;
            case 3:
                o00Oo0_2 device3 = (o00Oo0_2) obj;
                com.bellerio.converter.OooO0o_2 deviceConverter3 = this.module.deviceConverter;
                deviceConverter3.getClass();
                WritableMap map3 = com.bellerio.converter.OooO0o_2.Oooo00o(device3);
                listener.resolvePromiseOnce(map3);
                return;
            case 4:
                o00Oo0_2 device4 = (o00Oo0_2) obj;
                com.bellerio.converter.OooO0o_2 deviceConverter4 = this.module.deviceConverter;
                deviceConverter4.getClass();
                WritableMap map4 = com.bellerio.converter.OooO0o_2.Oooo00o(device4);
                listener.resolvePromiseOnce(map4);
                return;
            case 6:
                o000oOoO_2 characteristic = (o000oOoO_2) obj;
                com.bellerio.converter.OooO0O0_2 characteristicConverter = this.module.characteristicConverter;
                characteristicConverter.getClass();
                WritableMap map5 = com.bellerio.converter.OooO0O0_2.Oooo00o(characteristic);
                listener.resolvePromiseOnce(map5);
                return;
            default:
                // Reached for 1, 5, 7, 9 and any unlisted code, and it does the same as case 6.
                // For example, code 9 resolves with a characteristicConverter map on success and
                // rejects through case 9 on error.
                o000oOoO_2 characteristic2 = (o000oOoO_2) obj;
                com.bellerio.converter.OooO0O0_2 characteristicConverter2 = this.module.characteristicConverter;
                characteristicConverter2.getClass();
                WritableMap map6 = com.bellerio.converter.OooO0O0_2.Oooo00o(characteristic2);
                listener.resolvePromiseOnce(map6);
                return;
        }
    }
}

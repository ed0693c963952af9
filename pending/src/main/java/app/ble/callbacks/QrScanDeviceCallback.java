/*
 * Forwards adapter results to a MultiModeDispatcher: a BleError is rejected once with the
 * errorConverter string, and a success result is resolved once with a converted WritableMap. Only
 * type code 0 reads the success payload as an o00Oo0_2 and uses deviceConverter. Code 3 and every
 * other code read it as an o000oOoO_2 and use characteristicConverter. The error path ignores the
 * code, since each of its branches does the same thing.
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

public final class QrScanDeviceCallback implements OnSuccessCallback, OnErrorCallback {
    /**
     * Read on each callback. Codes 1, 2, 4 and 6 have named error branches yet use the
     * characteristic path on success, as does any unlisted code such as 5.
     */
    public final int type;
    public final BelleRioModule module;
    public final MultiModeDispatcher listener;

    public QrScanDeviceCallback(BelleRioModule module, MultiModeDispatcher listener, int type) {
        this.type = type;
        this.module = module;
        this.listener = listener;
    }

    @Override
    public final void OooO00o(BleError bleError) {
        switch (this.type) {
            case 1:
                com.bellerio.converter.OooO00o_2 errorConverter = this.module.errorConverter;
                // getClass() throws NullPointerException if errorConverter is null, before OooO0O0
                // builds the rejection string, and the dispatcher then stays unsettled.
                errorConverter.getClass();
                listener.rejectPromiseOnce(com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
            case 2:
                com.bellerio.converter.OooO00o_2 errorConverter2 = this.module.errorConverter;
                errorConverter2.getClass();
                listener.rejectPromiseOnce(com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
            case 4:
                com.bellerio.converter.OooO00o_2 errorConverter3 = this.module.errorConverter;
                errorConverter3.getClass();
                listener.rejectPromiseOnce(com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
            case 6:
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
                // Code 0 given a characteristic payload fails this cast with ClassCastException
                // and never resolves.
                o00Oo0_2 device = (o00Oo0_2) obj;
                com.bellerio.converter.OooO0o_2 deviceConverter = this.module.deviceConverter;
                deviceConverter.getClass();
                WritableMap map = com.bellerio.converter.OooO0o_2.Oooo00o(device);
                listener.resolvePromiseOnce(map);
                return;
            case 3:
                o000oOoO_2 characteristic = (o000oOoO_2) obj;
                com.bellerio.converter.OooO0O0_2 characteristicConverter = this.module.characteristicConverter;
                characteristicConverter.getClass();
                WritableMap map2 = com.bellerio.converter.OooO0O0_2.Oooo00o(characteristic);
                listener.resolvePromiseOnce(map2);
                return;
            default:
                // Does the same work as case 3. The default branch takes codes 1, 2, 4, 6 and any
                // other non-zero value.
                o000oOoO_2 characteristic2 = (o000oOoO_2) obj;
                com.bellerio.converter.OooO0O0_2 characteristicConverter2 = this.module.characteristicConverter;
                characteristicConverter2.getClass();
                WritableMap map3 = com.bellerio.converter.OooO0O0_2.Oooo00o(characteristic2);
                listener.resolvePromiseOnce(map3);
                return;
        }
    }
}

/*
 * Settles one React Native Promise from an adapter callback. Errors reject with the errorConverter
 * string for every type code. On success, code 0 expects an array of o00Oo0_2 and resolves with a
 * WritableArray of deviceConverter maps in array order. Every other code casts the payload to
 * o00O0O and resolves with one descriptorConverter map.
 */
package app.ble.callbacks;

import com.bellerio.BelleRioModule;
import com.bellerio.adapter.OnErrorCallback;
import com.bellerio.adapter.OnSuccessCallback;
import com.bellerio.adapter.errors.BleError;
import com.bellerio.adapter.o00O0O;
import com.bellerio.adapter.o00Oo0_2;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

public final class ResultPromiseCallback implements OnSuccessCallback, OnErrorCallback {
    /**
     * The caller picks this to match the adapter's payload: 0 for device arrays, and any other
     * value for a single o00O0O.
     */
    public final int type;
    public final BelleRioModule module;
    public final Promise promise;

    public ResultPromiseCallback(BelleRioModule module, Promise promise, int type) {
        this.type = type;
        this.module = module;
        this.promise = promise;
    }

    @Override
    public final void OooO00o(BleError bleError) {
        switch (this.type) {
            case 3:
                com.bellerio.converter.OooO00o_2 errorConverter = this.module.errorConverter;
                // getClass() throws NullPointerException if errorConverter is null, before the
                // static OooO0O0 call that builds the message, so in that case the promise is
                // never rejected.
                errorConverter.getClass();
                promise.reject(null, com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
            default:
                com.bellerio.converter.OooO00o_2 errorConverter2 = this.module.errorConverter;
                errorConverter2.getClass();
                promise.reject(null, com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                // Two devices resolve as a two-element array and an empty array resolves as an
                // empty one; a null array throws NullPointerException before resolve is reached.
                WritableArray array = Arguments.createArray();
                for (o00Oo0_2 device : (o00Oo0_2[]) obj) {
                    com.bellerio.converter.OooO0o_2 deviceConverter = this.module.deviceConverter;
                    deviceConverter.getClass();
                    array.pushMap(com.bellerio.converter.OooO0o_2.Oooo00o(device));
                }
                promise.resolve(array);
                return;
            case 1:
                o00O0O descriptor = (o00O0O) obj;
                com.bellerio.converter.OooO0OO_2 descriptorConverter = this.module.descriptorConverter;
                descriptorConverter.getClass();
                WritableMap map = com.bellerio.converter.OooO0OO_2.Oooo00o(descriptor);
                promise.resolve(map);
                return;
            case 2:
                o00O0O descriptor2 = (o00O0O) obj;
                com.bellerio.converter.OooO0OO_2 descriptorConverter2 = this.module.descriptorConverter;
                descriptorConverter2.getClass();
                WritableMap map2 = com.bellerio.converter.OooO0OO_2.Oooo00o(descriptor2);
                promise.resolve(map2);
                return;
            default:
                // Codes 3 and above, and negative codes, reach the same descriptor conversion as
                // cases 1 and 2.
                o00O0O descriptor3 = (o00O0O) obj;
                com.bellerio.converter.OooO0OO_2 descriptorConverter3 = this.module.descriptorConverter;
                descriptorConverter3.getClass();
                WritableMap map3 = com.bellerio.converter.OooO0OO_2.Oooo00o(descriptor3);
                promise.resolve(map3);
                return;
        }
    }
}

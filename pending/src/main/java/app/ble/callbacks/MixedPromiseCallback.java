/*
 * Settles one React Native Promise from an adapter callback, with the payload shape chosen by the
 * type code. Errors reject with the errorConverter string whatever the code. On success, codes 2,
 * 5 and 7 cast the payload to o00O0O and resolve with one descriptorConverter map. Every other
 * code expects an array of o00Oo0_2 and resolves with a WritableArray that holds one
 * deviceConverter map per element, in array order.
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

public final class MixedPromiseCallback implements OnErrorCallback, OnSuccessCallback {
    /**
     * The code must match what the adapter passes to onSuccess: any code other than 2, 5 or 7
     * paired with a single o00O0O payload fails the array cast with ClassCastException.
     */
    public final int type;
    public final BelleRioModule module;
    public final Promise promise;

    public MixedPromiseCallback(BelleRioModule module, Promise promise, int type) {
        this.type = type;
        this.module = module;
        this.promise = promise;
    }

    @Override
    public final void OooO00o(BleError bleError) {
        switch (this.type) {
            case 0:
                com.bellerio.converter.OooO00o_2 errorConverter = this.module.errorConverter;
                // The five error branches are identical, and getClass() throws
                // NullPointerException if errorConverter is null, before OooO0O0 builds the
                // rejection message.
                errorConverter.getClass();
                promise.reject(null, com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
            case 1:
                com.bellerio.converter.OooO00o_2 errorConverter2 = this.module.errorConverter;
                errorConverter2.getClass();
                promise.reject(null, com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
            case 3:
                com.bellerio.converter.OooO00o_2 errorConverter3 = this.module.errorConverter;
                errorConverter3.getClass();
                promise.reject(null, com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
            case 4:
                com.bellerio.converter.OooO00o_2 errorConverter4 = this.module.errorConverter;
                errorConverter4.getClass();
                promise.reject(null, com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
            default:
                com.bellerio.converter.OooO00o_2 errorConverter5 = this.module.errorConverter;
                errorConverter5.getClass();
                promise.reject(null, com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 2:
                o00O0O descriptor = (o00O0O) obj;
                com.bellerio.converter.OooO0OO_2 descriptorConverter = this.module.descriptorConverter;
                descriptorConverter.getClass();
                WritableMap map = com.bellerio.converter.OooO0OO_2.Oooo00o(descriptor);
                promise.resolve(map);
                return;
            case 5:
                o00O0O descriptor2 = (o00O0O) obj;
                com.bellerio.converter.OooO0OO_2 descriptorConverter2 = this.module.descriptorConverter;
                descriptorConverter2.getClass();
                WritableMap map2 = com.bellerio.converter.OooO0OO_2.Oooo00o(descriptor2);
                promise.resolve(map2);
                return;
            case 7:
                o00O0O descriptor3 = (o00O0O) obj;
                com.bellerio.converter.OooO0OO_2 descriptorConverter3 = this.module.descriptorConverter;
                descriptorConverter3.getClass();
                WritableMap map3 = com.bellerio.converter.OooO0OO_2.Oooo00o(descriptor3);
                promise.resolve(map3);
                return;
            default:
                // In the default branch an empty device array resolves with an empty JS array
                // rather than rejecting, and three devices give a three-element array of maps. A
                // null payload throws NullPointerException in the loop and leaves the promise
                // unsettled.
                WritableArray array = Arguments.createArray();
                for (o00Oo0_2 device : (o00Oo0_2[]) obj) {
                    // The converter field is re-read and null-checked on every iteration; only the
                    // static Oooo00o call produces each map.
                    com.bellerio.converter.OooO0o_2 deviceConverter = this.module.deviceConverter;
                    deviceConverter.getClass();
                    array.pushMap(com.bellerio.converter.OooO0o_2.Oooo00o(device));
                }
                promise.resolve(array);
                return;
        }
    }
}

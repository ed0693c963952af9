/*
 * Settles one React Native Promise from an adapter result. A BleError rejects the promise with the
 * string built by the module's errorConverter. A success payload is cast to o00O0O and resolves
 * the promise with the map built by descriptorConverter. The type code is stored, but every branch
 * shown does the same rejection or the same resolution, so the code does not change behaviour.
 */
package app.ble.callbacks;

import com.bellerio.BelleRioModule;
import com.bellerio.adapter.OnErrorCallback;
import com.bellerio.adapter.OnSuccessCallback;
import com.bellerio.adapter.errors.BleError;
import com.bellerio.adapter.o00O0O;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

public final class DescriptorPromiseCallback implements OnErrorCallback, OnSuccessCallback {
    public final int type;
    public final BelleRioModule module;
    /**
     * Each call to OooO00o or onSuccess settles this promise, and nothing in this class stops both
     * from being called.
     */
    public final Promise promise;

    public DescriptorPromiseCallback(BelleRioModule module, Promise promise, int type) {
        this.type = type;
        this.module = module;
        this.promise = promise;
    }

    @Override
    public final void OooO00o(BleError bleError) {
        switch (this.type) {
            case 0:
                com.bellerio.converter.OooO00o_2 errorConverter = this.module.errorConverter;
                // getClass() throws NullPointerException if errorConverter is null, so the failure
                // comes before the static OooO0O0 call that builds the rejection string, and the
                // promise stays unsettled.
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
            default:
                com.bellerio.converter.OooO00o_2 errorConverter4 = this.module.errorConverter;
                errorConverter4.getClass();
                promise.reject(null, com.bellerio.converter.OooO00o_2.OooO0O0(bleError));
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 2:
                // A payload of any other type throws ClassCastException here, before resolve, so
                // the promise is left unsettled.
                o00O0O descriptor = (o00O0O) obj;
                com.bellerio.converter.OooO0OO_2 descriptorConverter = this.module.descriptorConverter;
                descriptorConverter.getClass();
                WritableMap map = com.bellerio.converter.OooO0OO_2.Oooo00o(descriptor);
                promise.resolve(map);
                return;
            default:
                o00O0O descriptor2 = (o00O0O) obj;
                com.bellerio.converter.OooO0OO_2 descriptorConverter2 = this.module.descriptorConverter;
                descriptorConverter2.getClass();
                WritableMap map2 = com.bellerio.converter.OooO0OO_2.Oooo00o(descriptor2);
                promise.resolve(map2);
                return;
        }
    }
}

// Stand-in for the BLE React Native module (com.bellerio, vendor build of a BLE bridge that no registry serves;
// real BLE devices can't be reached here): the JS name and the adapter state, read from the platform
// BluetoothAdapter.
package com.bellerio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class BelleRioModule extends ReactContextBaseJavaModule {
    public BelleRioModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BleClientManager";
    }

    @ReactMethod
    public void state(Promise promise) {
        BluetoothManager manager = (BluetoothManager) getReactApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            promise.resolve("Unsupported");
            return;
        }
        switch (adapter.getState()) {
            case BluetoothAdapter.STATE_ON:
                promise.resolve("PoweredOn");
                break;
            case BluetoothAdapter.STATE_OFF:
                promise.resolve("PoweredOff");
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
            case BluetoothAdapter.STATE_TURNING_OFF:
                promise.resolve("Resetting");
                break;
            default:
                promise.resolve("Unknown");
                break;
        }
    }
}

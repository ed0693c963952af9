// Stand-in for the Tuya smart SDK's device handle (vendor SDK, not served by any registry).
package com.tuya.smart.sdk.api;

import java.util.Map;

/** The cloud calls on one device that the app makes through the vendor SDK. */
public interface ITuyaDevice {
    void renameDevice(String name, IResultCallback callback);

    void removeDevice(IResultCallback callback);

    void getDeviceProperty(ITuyaDataCallback<Map<String, Object>> callback);

    void saveDeviceProperty(String key, String value, ITuyaDataCallback<Boolean> callback);
}

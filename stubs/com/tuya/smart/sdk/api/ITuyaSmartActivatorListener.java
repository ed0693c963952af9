// Stand-in for the Tuya smart SDK's activator listener (vendor SDK, not served by any registry).
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaSmartActivatorListener {
    void onError(String errorCode, String errorMsg);

    void onActiveSuccess(DeviceBean device);

    void onStep(String step, Object data);
}

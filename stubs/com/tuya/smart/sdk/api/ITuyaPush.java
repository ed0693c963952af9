// Stand-in for the Tuya smart SDK's push settings (vendor SDK, not served by any registry; the Tuya cloud can't be
// reached here): whether each type of push is on, read and set for the user.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.push.PushType;

public interface ITuyaPush {
    void getPushStatusByType(PushType type, ITuyaDataCallback<Boolean> callback);

    void setPushStatusByType(PushType type, boolean enable, ITuyaDataCallback<Boolean> callback);
}

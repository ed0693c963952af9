// Stand-in for the Tuya smart SDK's push types (vendor SDK, not served by any registry): the kinds of push the user
// can switch on or off.
package com.tuya.smart.sdk.bean.push;

public enum PushType {
    PUSH_ALARM,
    PUSH_FAMILY,
    PUSH_NOTIFY
}

// Stand-in for the Tuya smart SDK's pairing modes (vendor SDK, not served by any registry).
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_AP
}

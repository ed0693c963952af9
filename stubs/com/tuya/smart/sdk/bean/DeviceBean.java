// Stand-in for the Tuya smart SDK's device bean (vendor SDK, not served by any registry): a device's id and name.
package com.tuya.smart.sdk.bean;

public class DeviceBean {
    public String devId;
    public String name;
}

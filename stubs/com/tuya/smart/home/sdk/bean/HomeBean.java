// Stand-in for the Tuya home SDK's home bean (vendor SDK, not served by any registry): the home a Tuya cloud answers
// with; there is no Tuya cloud here, so the older SDK's home detail hands none.
package com.tuya.smart.home.sdk.bean;

public class HomeBean {
    public long homeId;
    public String name;
}

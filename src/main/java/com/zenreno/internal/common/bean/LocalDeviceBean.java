/*
 * Pairs a device's duid with its ip string, each set and read through plain accessors, and
 * toString prints both values inside single quotes.
 */
package com.zenreno.internal.common.bean;

public class LocalDeviceBean {

    private String duid;
    private String ip;

    public String getDuid() {
        return this.duid;
    }

    public String getIp() {
        return this.ip;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        return "LocalDeviceBean{duid='" + this.duid + "', ip='" + this.ip + '\'' + '}';
    }
}

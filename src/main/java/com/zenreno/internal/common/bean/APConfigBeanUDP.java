/*
 * Carries ssid and passwd strings, an ActivationTokenBean, a long ts and a string u, together with
 * an InetAddress, each set and read through a plain getter and setter.
 */
package com.zenreno.internal.common.bean;

import com.zenreno.sdk.bean.ActivationTokenBean;

import java.net.InetAddress;

public class APConfigBeanUDP {

    /**
     * Declared transient, so standard Java serialization leaves it out; it is set and read only
     * through its accessors.
     */
    private transient InetAddress address;
    private String passwd;
    private String ssid;
    private ActivationTokenBean token;
    /**
     * ts is 0 until setTs is called.
     */
    private long ts;
    private String u;

    public InetAddress getAddress() {
        return this.address;
    }

    public String getPasswd() {
        return this.passwd;
    }

    public String getSsid() {
        return this.ssid;
    }

    public ActivationTokenBean getToken() {
        return this.token;
    }

    public long getTs() {
        return this.ts;
    }

    public String getU() {
        return this.u;
    }

    public void setAddress(InetAddress address) {
        this.address = address;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setToken(ActivationTokenBean activationTokenBean) {
        this.token = activationTokenBean;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setU(String u) {
        this.u = u;
    }
}

/*
 * Mutable set of parameters for one device activation: context, listener, Wi-Fi credentials, key,
 * timeout, flags, target address, home id and activation tokens. Every setter returns this, so the
 * options can be built in one chain and passed to IDeviceActivatorManager.newActivator.
 */
package com.zenreno.sdk.api.config;

import android.content.Context;

import com.zenreno.sdk.api.IDeviceActivatorListener;
import com.zenreno.sdk.bean.ActivationTokensContainerBean;

import java.net.InetAddress;

/**
 * No field is checked or required here. Any value that was never set stays null, or false for the
 * flags.
 */
public class ActivatorOptions {
    private Context context;
    public Context getContext() {
        return context;
    }
    public ActivatorOptions setContext(Context context) {
        this.context = context;
        return this;
    }

    private IDeviceActivatorListener listener;
    public IDeviceActivatorListener getListener() {
        return listener;
    }
    public ActivatorOptions setListener(IDeviceActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    private String password;
    public String getPassword() {
        return password;
    }
    public ActivatorOptions setPassword(String password) {
        this.password = password;
        return this;
    }

    private String ssid;
    public String getSsid() {
        return ssid;
    }
    public ActivatorOptions setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    private String key;
    public String getKey() {
        return key;
    }

    public ActivatorOptions setKey(String key) {
        this.key = key;
        return this;
    }

    private String u;
    public String getU() {
        return u;
    }

    public ActivatorOptions setU(String u) {
        this.u = u;
        return this;
    }

    /**
     * The default is 60 * 1000 = 60000 ms, which is 60 seconds. Only setTimeOutMS changes it.
     */
    private long timeOutMilliSec = 60 * 1000;
    public long getTimeOutMilliSec() {
        return timeOutMilliSec;
    }
    /**
     * The value is stored as given, with no check on zero or negative values.
     */
    public ActivatorOptions setTimeOutMS(long timeOutMilliSec) {
        this.timeOutMilliSec = timeOutMilliSec;
        return this;
    }

    private boolean isF = false;
    public boolean isF() {
        return isF;
    }

    public ActivatorOptions setF(boolean isF) {
        this.isF = isF;
        return this;
    }

    /**
     * Defaults to false, like isF, but without an explicit initialiser.
     */
    private boolean custom;
    public boolean isByCustom() {
        return custom;
    }

    public ActivatorOptions setByCustom(boolean custom) {
        this.custom = custom;
        return this;
    }

    private InetAddress address;
    public InetAddress getAddress() {
        return address;
    }

    public ActivatorOptions setAddress(InetAddress address) {
        this.address = address;
        return this;
    }

    private String homeId;
    public String getHomeId() {
        return homeId;
    }

    public ActivatorOptions setHomeId(String homeId) {
        this.homeId = homeId;
        return this;
    }

    private ActivationTokensContainerBean token;
    public ActivationTokensContainerBean getToken() {
        return token;
    }

    public ActivatorOptions setToken(ActivationTokensContainerBean token) {
        this.token = token;
        return this;
    }

    /** A single home token: held as a container of that one token (with its time zone). */
    public ActivatorOptions setToken(com.zenreno.sdk.bean.ActivationTokenBean token) {
        // Each call builds a new container holding exactly this token's s, t and r values, and it
        // replaces any token container set earlier. A null token throws NullPointerException here.
        ActivationTokensContainerBean container = new ActivationTokensContainerBean();
        container.addToken(new com.zenreno.sdk.bean.ActivationTokenSimpleBean(token.getS(), token.getT(), token.getR()));
        container.setTz(token.getTz());
        container.setCst(token.getCst());
        // Delegates to the container overload so both setters end with the same field and the same
        // chained return.
        return setToken(container);
    }

    @Override
    public String toString() {
        // isF, custom and address are left out of this string. Every other field is printed as
        // stored.
        return "ActivatorOptions{" +
                "context=" + context +
                ", listener=" + listener +
                ", password='" + password + '\'' +
                ", ssid='" + ssid + '\'' +
                ", key='" + key + '\'' +
                ", timeOutMilliSec=" + timeOutMilliSec +
                ", homeId='" + homeId + '\'' +
                ", token=" + token +
                ", u=" + u +
                '}';
    }

}

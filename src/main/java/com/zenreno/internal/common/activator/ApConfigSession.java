package com.zenreno.internal.common.activator;

import android.content.Context;

import java.net.InetAddress;

public final class ApConfigSession {
    public Context context;
    public String ssid;
    public String password;
    public String pinCode;
    public byte[] aesKey;
    public String region;
    public InetAddress targetAddress;
    public ApUdpTrackingContext protocolInfo;
    public byte[] tlvPayload;
    public boolean tlvEnabled;
    public boolean cbcEnabled;
    public byte[] sessionKey;
    public String bssid;
    public String model;
    public long lastSendTime = -1;
    public byte[] rsaPublicKey;
    public String pairTransmissionType;
    public String pairEntryType;
    /** The device answered the UDP config, so activation is polled at once. */
    public boolean udpEnabled;
    /** The token's r carries an "F" suffix telling the device to send its info along. */
    public boolean useCarryInfo;
}

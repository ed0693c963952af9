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
    // Bluetooth sessions: the user, the device's time zone (id and POSIX form), the ECDH results
    // of the TLV hello and how long the configuration may take.
    public String rruid;
    public String randomKey;
    public String encryptedKey;
    public byte[] sharedSecret;
    public byte[] nonce;
    public byte[] derivedKey;
    public long timeout;
}

/*
 * Immutable ApConfigPayload that bundles one device's AP configuration inputs: SSID, encrypted
 * password, ECDH key, TLV data, signature, device name, address and protocol version.
 */
package com.zenreno.internal.common.activator;

import org.jetbrains.annotations.NotNull;

import java.net.InetAddress;

public final class ApConfigDevicePayload extends ApConfigPayload {
    @NotNull
    final public String ssid;
    @NotNull
    final public byte[] encryptedPassword;
    @NotNull
    final public byte[] ecdhKey;
    @NotNull
    final public byte[] tlvData;
    @NotNull
    final public byte[] signature;
    @NotNull
    final public String deviceName;
    @NotNull
    final public InetAddress address;
    @NotNull
    public final ConfigWifiProtocolVersion protocolVersion;

    /**
     * The arrays are stored by reference as given. The fields are final but the array contents are
     * not, so a caller that later changes one of these arrays changes this payload too.
     */
    public ApConfigDevicePayload(@NotNull String ssid, @NotNull byte[] encryptedPassword, @NotNull byte[] ecdhKey, @NotNull byte[] tlvData, @NotNull byte[] signature, @NotNull String deviceName, @NotNull InetAddress address, @NotNull ConfigWifiProtocolVersion protocolVersion) {
        this.ssid = ssid;
        this.encryptedPassword = encryptedPassword;
        this.ecdhKey = ecdhKey;
        this.tlvData = tlvData;
        this.signature = signature;
        this.deviceName = deviceName;
        this.address = address;
        this.protocolVersion = protocolVersion;
    }
}

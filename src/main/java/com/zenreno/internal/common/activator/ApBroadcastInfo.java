/*
 * Holds a name, port, major and minor version and a byte array, each set once by the constructor
 * and never reassigned.
 */
package com.zenreno.internal.common.activator;

public final class ApBroadcastInfo {
    public final int port;
    public final byte[] data;
    public final String name;
    public final short majorVersion;
    public final short minorVersion;

    public ApBroadcastInfo(String str, int i, short major, short minor, byte[] bytes) {
        this.name = str;
        this.port = i;
        this.majorVersion = major;
        this.minorVersion = minor;
        this.data = bytes;
    }
}

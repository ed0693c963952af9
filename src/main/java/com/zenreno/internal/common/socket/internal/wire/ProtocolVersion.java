/*
 * Maps each protocol version constant to the string code that getPv returns.
 */
package com.zenreno.internal.common.socket.internal.wire;

public enum ProtocolVersion {
    V1("1.0"),

    V2("A01"),

    V3("B01"),

    L01("L01");

    private String pv;

    ProtocolVersion(String pv) {
        this.pv = pv;
    }

    public String getPv() {
        return pv;
    }
}

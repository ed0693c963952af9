/*
 * Holds one ICE server entry and its credentials. The server string is wrapped in a fixed-size
 * one-element list, and the no-argument constructor leaves every field null.
 */
package com.zenreno.homesec;

import java.util.Arrays;
import java.util.List;

public final class IceConfig {
    public List names;
    public char[] firstChars;
    public char[] secondChars;

    public IceConfig() {
        super();
    }

    public IceConfig(String server, char[] username, char[] password) {
        super();
        this.names = Arrays.asList(server);
        this.firstChars = username;
        this.secondChars = password;
    }
}

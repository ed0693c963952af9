// Stand-in for the vendor consent SDK's exception type (see XiaomiSDK.java in this folder).
package com.zenreno.smart.react;

public class MiVIPException extends RuntimeException {
    public final String code;

    public MiVIPException(String code, String message) {
        super(message);
        this.code = code;
    }
}

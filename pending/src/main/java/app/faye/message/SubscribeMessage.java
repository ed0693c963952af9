/*
 * Immutable OooO0o_2 subtype pairing a subscription string with an ExtensionData, both set once by
 * the constructor.
 */
package app.faye.message;

import com.facebook.appevents.cloudbridge.OooO0o_2;

public final class SubscribeMessage extends OooO0o_2 {
    public final String subscription;
    public final extension.ExtensionData ext;

    public SubscribeMessage(String str, extension.ExtensionData extensionData) {
        this.subscription = str;
        this.ext = extensionData;
    }
}

/*
 * Immutable OooO0o_2 subtype pairing a channel name string with an ExtensionData, both set once by
 * the constructor.
 */
package app.faye.message;

import com.facebook.appevents.cloudbridge.OooO0o_2;

public final class PublishMessage extends OooO0o_2 {
    public final String channelName;
    public final extension.ExtensionData ext;

    public PublishMessage(String str, extension.ExtensionData extensionData) {
        this.channelName = str;
        this.ext = extensionData;
    }
}

/*
 * Immutable OooO0o_2 subtype declaring one field, channel, which holds the ExtensionData passed at
 * construction.
 */
package app.faye.message;

import com.facebook.appevents.cloudbridge.OooO0o_2;

public final class ConnectMessage extends OooO0o_2 {
    public final extension.ExtensionData channel;

    public ConnectMessage(extension.ExtensionData extensionData) {
        this.channel = extensionData;
    }
}

/*
 * Immutable OooO0o_2 subtype read by FayeWebSocketListener: connectionTypes fill the handshake's
 * supported types, ext goes into the handshake, and authExt goes into the text sent after
 * handshake and connect replies.
 */
package app.faye.message;

import com.facebook.appevents.cloudbridge.OooO0o_2;

import java.util.List;

import kotlin.collections.EmptyList;

public final class FayeConnectionConfig extends OooO0o_2 {
    public final List connectionTypes;
    public final extension.ExtensionData ext;
    public final extension.ExtensionData authExt;

    public FayeConnectionConfig(EmptyList list, extension.ExtensionData extensionData, extension.ExtensionData extensionData2) {
        this.connectionTypes = list;
        this.ext = extensionData;
        this.authExt = extensionData2;
    }
}

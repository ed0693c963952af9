/*
 * Exposes close and setTitle to WebView JavaScript through @JavascriptInterface, and forwards each
 * call unchanged to the stored ExtensionCallbackInvoker or ExtensionActionHandler.
 */
package app.conversation.extension;

import android.webkit.JavascriptInterface;

import org.jetbrains.annotations.Nullable;

public final class ExtensionJsBridge {
    public final ExtensionCallbackInvoker closeAction;
    public final ExtensionActionHandler titleAction;

    public ExtensionJsBridge(ExtensionCallbackInvoker closeAction, ExtensionActionHandler titleAction) {
        this.closeAction = closeAction;
        this.titleAction = titleAction;
    }

    @JavascriptInterface
    public final void close() {
        this.closeAction.invoke();
    }

    @JavascriptInterface
    public final void setTitle(@Nullable String title) {
        // A null title from script is handed on as is; the handler's index 0 branch casts the
        // input to String.
        this.titleAction.invoke(title);
    }
}

/*
 * Forwards a web-view message action to WebViewUriHandler. It takes a URL, an action size, a name
 * and a source type, and calls OooO0O0 with the URL, the size, the fixed source
 * WEBVIEW_MESSAGE_ACTION and the source type. Both branches of invoke behave the same and return
 * Unit.
 */
package app.messaging.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import zendesk.android.messaging.UrlSource;
import zendesk.core.ui.android.internal.model.MessageActionSize;
import zendesk.core.ui.android.internal.model.MessageSourceType;
import zendesk.messaging.android.internal.WebViewUriHandler;

public final class WebViewActionAdapter implements Function4 {
    public final int $r8$classId;
    public final WebViewUriHandler handler;

    public WebViewActionAdapter(WebViewUriHandler webViewUriHandler, int i) {
        this.$r8$classId = i;
        this.handler = webViewUriHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.$r8$classId) {
            case 0:
                String url = (String) obj;
                MessageActionSize style = (MessageActionSize) obj2;
                String name = (String) obj3;
                MessageSourceType sourceType = (MessageSourceType) obj4;
                // All four arguments are checked for null in order; the first null one throws
                // before the handler is called.
                url.getClass();
                style.getClass();
                name.getClass();
                sourceType.getClass();
                // The source is always WEBVIEW_MESSAGE_ACTION; the name argument is only checked
                // for null and does not change it.
                UrlSource urlSource = UrlSource.WEBVIEW_MESSAGE_ACTION;
                this.handler.OooO0O0(url, style, urlSource, sourceType);
                break;
            default:
                String url2 = (String) obj;
                MessageActionSize style2 = (MessageActionSize) obj2;
                String name2 = (String) obj3;
                MessageSourceType sourceType2 = (MessageSourceType) obj4;
                url2.getClass();
                style2.getClass();
                name2.getClass();
                sourceType2.getClass();
                UrlSource urlSource2 = UrlSource.WEBVIEW_MESSAGE_ACTION;
                this.handler.OooO0O0(url2, style2, urlSource2, sourceType2);
                break;
        }
        return Unit.INSTANCE;
    }
}

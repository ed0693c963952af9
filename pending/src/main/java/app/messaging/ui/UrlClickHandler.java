/*
 * Handles a link click given a URL, a source name and a source type. It maps the name to a
 * UrlSource with UrlSourceParser and, when that succeeds, passes the URL, the source, false and
 * the type to the UriHandler. Both branches of invoke do the same thing.
 */
package app.messaging.ui;

import androidx.recyclerview.widget.o00O0OOO_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import urls.UrlSourceParser;

import zendesk.android.messaging.UrlSource;
import zendesk.core.ui.android.internal.model.MessageSourceType;
import zendesk.messaging.android.internal.UriHandler;

public final class UrlClickHandler implements Function3 {
    public final int $r8$classId;
    public final UriHandler uriHandler;

    public UrlClickHandler(o00O0OOO_2 viewHolder, UriHandler uriHandler, int i) {
        this.$r8$classId = i;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$r8$classId) {
            case 0:
                String url = (String) obj;
                String name = (String) obj2;
                MessageSourceType sourceType = (MessageSourceType) obj3;
                // All three arguments must be non-null; getClass throws a NullPointerException on
                // the first null one, before any parsing.
                url.getClass();
                name.getClass();
                sourceType.getClass();
                UrlSource.Companion.getClass();
                UrlSource urlSource = UrlSourceParser.parse(name);
                // A name that parses to no source makes the click do nothing, and Unit is still
                // returned.
                if (urlSource != null) {
                    this.uriHandler.OooO00o(url, urlSource, false, sourceType);
                }
                return Unit.INSTANCE;
            default:
                String url2 = (String) obj;
                String name2 = (String) obj2;
                MessageSourceType sourceType2 = (MessageSourceType) obj3;
                url2.getClass();
                name2.getClass();
                sourceType2.getClass();
                UrlSource.Companion.getClass();
                UrlSource urlSource2 = UrlSourceParser.parse(name2);
                if (urlSource2 != null) {
                    this.uriHandler.OooO00o(url2, urlSource2, false, sourceType2);
                }
                return Unit.INSTANCE;
        }
    }
}

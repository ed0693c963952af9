/*
 * A deferred action for a web-view URI, holding the source, message source type, fragment, action
 * size and url captured by FragmentUriHandler. When the source is WEBVIEW_MESSAGE_ACTION, it
 * passes the url, size and source type to the fragment's webViewUriHandler block on the fragment
 * lifecycle. Before that, it reports extension clicked and opened events to the view model unless
 * the message is a survey. Any other source falls back to fragment.openUri with the url.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import zendesk.android.messaging.UrlSource;
import zendesk.core.ui.android.internal.model.MessageActionSize;
import zendesk.core.ui.android.internal.model.MessageSourceType;

public final class WebViewActionCallback implements Function0 {
    public final UrlSource source;
    public final MessageSourceType sourceType;
    public final ConversationFragment fragment;
    public final MessageActionSize size;
    public final String url;

    public WebViewActionCallback(UrlSource urlSource, MessageSourceType messageSourceType, ConversationFragment conversationFragment, MessageActionSize messageActionSize, String url) {
        this.source = urlSource;
        this.sourceType = messageSourceType;
        this.fragment = conversationFragment;
        this.size = messageActionSize;
        this.url = url;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ConversationScreenViewModel conversationScreenViewModel;
        ConversationScreenViewModel conversationScreenViewModel2;
        UrlSource urlSource = UrlSource.WEBVIEW_MESSAGE_ACTION;
        UrlSource urlSource2 = this.source;
        ConversationFragment conversationFragment = this.fragment;
        // For example, WEBVIEW_MESSAGE_ACTION with SURVEY skips both view-model events but still
        // reaches the web-view block, while a CAROUSEL source goes to openUri and ignores the
        // size.
        if (urlSource2 == urlSource) {
            MessageSourceType messageSourceType = MessageSourceType.SURVEY;
            MessageSourceType messageSourceType2 = this.sourceType;
            if (messageSourceType2 != messageSourceType) {
                conversationScreenViewModel = conversationFragment.viewModel;
                // The view model is read again before each event. If it is null, that event is
                // skipped and the web-view block still runs.
                if (conversationScreenViewModel != null) {
                    // The clicked event carries the size's analytics value, while the opened event
                    // below carries the url.
                    String analyticsValue = this.size.getAnalyticsValue();
                    Intrinsics.checkNotNullParameter(analyticsValue, "value");
                    kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOOO0(conversationScreenViewModel), null, null, new ConversationScreenViewModel$processConversationExtensionClickedEvent$1(conversationScreenViewModel, analyticsValue, null), 3);
                }
                conversationScreenViewModel2 = conversationFragment.viewModel;
                if (conversationScreenViewModel2 != null) {
                    String url = this.url;
                    Intrinsics.checkNotNullParameter(url, "url");
                    kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOOO0(conversationScreenViewModel2), null, null, new ConversationScreenViewModel$processConversationExtensionOpenedEvent$1(conversationScreenViewModel2, url, null), 3);
                }
            }
            // Runs for every sourceType under this source, including surveys.
            kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOO0(conversationFragment.getLifecycle()), null, null, new ConversationFragment$webViewUriHandler$1$1$1(conversationFragment, this.url, this.size, messageSourceType2, null), 3);
        } else {
            conversationFragment.openUri(this.url);
        }
        return Unit.INSTANCE;
    }
}

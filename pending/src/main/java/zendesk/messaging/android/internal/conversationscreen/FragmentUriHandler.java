/*
 * Implements both URI handler interfaces for a ConversationFragment by building a callback and
 * passing it into the coordinator's handleUri coroutine block. Plain URIs get a UriHandlerAction.
 * Web-view URIs get a WebViewActionCallback, which also carries the action size and later chooses
 * between web-view handling and openUri. Both methods check their parameters for null and do
 * nothing more while the fragment has no coordinator, so calls made before the coordinator exists
 * are dropped.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.jvm.internal.Intrinsics;

import logging.LoggerHolder;

import zendesk.android.messaging.UrlSource;
import zendesk.core.ui.android.internal.model.MessageActionSize;
import zendesk.core.ui.android.internal.model.MessageSourceType;
import zendesk.logger.Logger$LogReceiver;
import zendesk.logger.Logger$Priority;
import zendesk.messaging.android.internal.UriHandler;
import zendesk.messaging.android.internal.WebViewUriHandler;

public final class FragmentUriHandler implements UriHandler, WebViewUriHandler {
    /**
     * The coordinator is read from the fragment on each call, so this handler can be created
     * before the coordinator is set.
     */
    public final ConversationFragment fragment;

    public FragmentUriHandler(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override // zendesk.messaging.android.internal.UriHandler
    public void handleUri(String url, UrlSource urlSource, boolean openInApp, MessageSourceType messageSourceType) {
        ConversationScreenCoordinator conversationScreenCoordinator;
        // All the null checks run first, so a null url throws even when no coordinator is
        // attached.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(urlSource, "source");
        Intrinsics.checkNotNullParameter(messageSourceType, "messageSourceType");
        ConversationFragment conversationFragment = this.fragment;
        conversationScreenCoordinator = conversationFragment.coordinator;
        if (conversationScreenCoordinator == null) {
            Logger$LogReceiver logReceiver = LoggerHolder.logReceiver;
            Logger$Priority priority = Logger$Priority.VERBOSE;
        }
        if (conversationScreenCoordinator != null) {
            // Nothing opens here: the url, openInApp flag and messageSourceType are captured in
            // the action for the block to run later.
            UriHandlerAction action = new UriHandlerAction(urlSource, conversationFragment, url, openInApp, messageSourceType);
            // Both methods use the same ConversationScreenCoordinator$handleUri$1 block; only the
            // callback passed in differs.
            kotlinx.coroutines.o000000_2.OooOo00(conversationScreenCoordinator.lifecycleScope, null, null,
                    new ConversationScreenCoordinator$handleUri$1(url, action, urlSource, null), 3);
        }
    }

    @Override // zendesk.messaging.android.internal.WebViewUriHandler
    public void handleWebViewUri(String url, MessageActionSize messageActionSize, UrlSource urlSource, MessageSourceType messageSourceType) {
        ConversationScreenCoordinator conversationScreenCoordinator;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(messageActionSize, "size");
        Intrinsics.checkNotNullParameter(urlSource, "source");
        Intrinsics.checkNotNullParameter(messageSourceType, "messageSourceType");
        ConversationFragment conversationFragment = this.fragment;
        conversationScreenCoordinator = conversationFragment.coordinator;
        if (conversationScreenCoordinator == null) {
            Logger$LogReceiver logReceiver = LoggerHolder.logReceiver;
            Logger$Priority priority = Logger$Priority.VERBOSE;
        }
        if (conversationScreenCoordinator != null) {
            // The constructor takes source, sourceType, fragment, size and url in that order,
            // which differs from this method's parameter order.
            WebViewActionCallback callback = new WebViewActionCallback(urlSource, messageSourceType, conversationFragment, messageActionSize, url);
            kotlinx.coroutines.o000000_2.OooOo00(conversationScreenCoordinator.lifecycleScope, null, null,
                    new ConversationScreenCoordinator$handleUri$1(url, callback, urlSource, null), 3);
        }
    }
}

/*
 * Holds the message log's callbacks, URI handlers and state as fifteen final fields, copied once
 * from the same-named fields of a ConnectionComponentImpl. They are seven one-argument functions,
 * three two-argument functions, two no-argument actions, a UriHandler, a WebViewUriHandler and a
 * MessageLogState.
 */
package app.messagelog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.bluetooth.ConnectionComponentImpl;

import zendesk.messaging.android.internal.UriHandler;
import zendesk.messaging.android.internal.WebViewUriHandler;

public final class MessageLogCallbacks {
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final UriHandler uriHandler;
    public final WebViewUriHandler webViewUriHandler;
    public final Function1 thirdCallback;
    public final Function2 firstBiCallback;
    public final Function1 fourthCallback;
    public final Function2 secondBiCallback;
    public final Function1 onScrollPositionChanged;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function2 thirdBiCallback;
    public final Function1 fifthCallback;
    public final Function1 sixthCallback;
    public final MessageLogState state;

    /**
     * Each field is cast on the way in, so a source value of the wrong type throws
     * ClassCastException here, while null passes every cast and is stored as is. Only references
     * are copied, so later reassignments of the source object's fields are not seen.
     */
    public MessageLogCallbacks(ConnectionComponentImpl connectionComponentImpl) {
        this.firstCallback = (Function1) connectionComponentImpl.firstCallback;
        this.secondCallback = (Function1) connectionComponentImpl.secondCallback;
        this.uriHandler = (UriHandler) connectionComponentImpl.uriHandler;
        this.webViewUriHandler = (WebViewUriHandler) connectionComponentImpl.webViewUriHandler;
        this.thirdCallback = (Function1) connectionComponentImpl.thirdCallback;
        this.firstBiCallback = (Function2) connectionComponentImpl.firstBiCallback;
        this.fourthCallback = (Function1) connectionComponentImpl.fourthCallback;
        this.secondBiCallback = (Function2) connectionComponentImpl.secondBiCallback;
        this.onScrollPositionChanged = (Function1) connectionComponentImpl.onScrollPositionChanged;
        this.firstAction = (Function0) connectionComponentImpl.firstAction;
        this.secondAction = (Function0) connectionComponentImpl.secondAction;
        this.thirdBiCallback = (Function2) connectionComponentImpl.thirdBiCallback;
        this.fifthCallback = (Function1) connectionComponentImpl.fifthCallback;
        this.sixthCallback = (Function1) connectionComponentImpl.sixthCallback;
        this.state = (MessageLogState) connectionComponentImpl.state;
    }
}

/*
 * Implements MessagingFactory with both overridden methods returning null, so neither call yields
 * a ConnectionComponentImpl.
 */
package app.messaging;

import app.bluetooth.ConnectionComponentImpl;
import zendesk.android.messaging.MessagingFactory;

public final class MessagingFactoryImpl implements MessagingFactory {

    @Override
    public final ConnectionComponentImpl OooO00o() {
        return null;
    }

    @Override
    public final ConnectionComponentImpl OooO0OO() {
        return null;
    }
}

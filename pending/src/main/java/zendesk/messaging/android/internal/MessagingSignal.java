/*
 * Provides two fixed values, started and stopped, built once when the class initializes. They add
 * no fields of their own, so they differ only as separate objects.
 */
package zendesk.messaging.android.internal;

import messagebinding.MessageBinder;

public final class MessagingSignal extends MessageBinder {

    public static final MessagingSignal started;

    public static final MessagingSignal stopped;

    static {
        MessagingSignal instance = new MessagingSignal();
        started = instance;
        MessagingSignal instance2 = new MessagingSignal();
        stopped = instance2;
    }
}

/*
 * Messaging event that carries the Throwable explaining why a notification was not shown, with
 * value equality based on that Throwable.
 */
package app.conversation.serializers;

import app.conversation.events.MessagingEvent;

public final class NotificationCannotBeDisplayed extends MessagingEvent {
    public final Throwable reason;

    public NotificationCannotBeDisplayed(Throwable reason) {
        // The code 16 is passed unchanged to the MessagingEvent constructor.
        super(16);
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Throwable does not override equals, so two events are equal only when they hold the very
        // same exception object. The reason must not be null, because equals and hashCode call its
        // methods.
        return other instanceof NotificationCannotBeDisplayed ? this.reason.equals(((NotificationCannotBeDisplayed)other).reason) : false;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "NotificationCannotBeDisplayed(reason=" + this.reason + ")";
    }
}

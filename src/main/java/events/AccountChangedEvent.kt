package events

/** Posted on the app's event bus when the signed-in account changes. */
class AccountChangedEvent

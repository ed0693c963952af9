package events;

/** Closes the older entry page (its bus subscription): posted once the user has signed in elsewhere. */
public final class FinishEvent {
}

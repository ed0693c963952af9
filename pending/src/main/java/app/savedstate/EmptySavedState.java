package app.savedstate;

/**
 * Marker subclass used for {@link SavedState#EMPTY_STATE}.
 */
public final class EmptySavedState extends SavedState {
}

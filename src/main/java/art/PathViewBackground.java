package art;

/**
 * The view type that RRPathViewManager's "background" prop setter names; the setter discards the value, so
 * nothing builds or reads one.
 */
public final class PathViewBackground {
    private PathViewBackground() {
    }
}

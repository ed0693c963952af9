/*
 * A mutable holder for a single int, starting at 0.
 */
package app.dispatch2;

public final class IntHolder {
    public int value = 0;
}

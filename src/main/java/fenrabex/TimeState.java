/*
 * An empty abstract base for states such as Queued; it carries no data.
 */
package fenrabex;

public abstract class TimeState {

    public TimeState() {
    }

}

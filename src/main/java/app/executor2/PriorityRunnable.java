/*
 * Wraps a Runnable with a fixed priority value; run only delegates to the wrapped task.
 */
package app.executor2;

public final class PriorityRunnable implements Runnable {
    public final int priority;
    public final Runnable runnable;

    public PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
    }
    @Override
    public final void run() {
        this.runnable.run();
    }
}

/*
 * A node of a doubly linked list that stores a runnable, a lock and a NodeUnlinkingRunnable
 * wrapper built from weak references to that runnable and to the node itself.
 */
package app.concurrent;

import androidx.camera.core.impl.utils.futures.NodeUnlinkingRunnable;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class RunnableNode {
    public final Runnable runnable;
    public final Lock lock;
    public final NodeUnlinkingRunnable wrapper;
    public RunnableNode prev;
    public RunnableNode next;

    public RunnableNode(ReentrantLock lock, Runnable runnable) {
        this.runnable = runnable;
        this.lock = lock;
        // Through these weak references alone, the wrapper keeps neither the runnable nor this
        // node alive.
        this.wrapper = new NodeUnlinkingRunnable(29, new WeakReference<>(runnable), new WeakReference<>(this));
    }
}

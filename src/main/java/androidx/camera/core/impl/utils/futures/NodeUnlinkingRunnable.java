package androidx.camera.core.impl.utils.futures;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

import app.concurrent.RunnableNode;

/**
 * The runnable a weak handler actually posts for a RunnableNode (kind 29): it unlinks the node
 * from its chain, then runs the node's runnable if that is still reachable.
 */
public final class NodeUnlinkingRunnable implements Runnable {
    public final int kind;
    public final Object runnableRef;
    public final Object nodeRef;

    /** first is a WeakReference to the runnable, second a WeakReference to its node. */
    public NodeUnlinkingRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.runnableRef = first;
        this.nodeRef = second;
    }

    @Override
    public void run() {
        Runnable delegate = ((WeakReference<Runnable>) runnableRef).get();
        RunnableNode node = ((WeakReference<RunnableNode>) nodeRef).get();
        if (node != null) {
            Lock lock = node.lock;
            lock.lock();
            try {
                if (node.next != null) {
                    node.next.prev = node.prev;
                }
                if (node.prev != null) {
                    node.prev.next = node.next;
                }
                node.prev = null;
                node.next = null;
            } finally {
                lock.unlock();
            }
        }
        if (delegate != null) {
            delegate.run();
        }
    }
}

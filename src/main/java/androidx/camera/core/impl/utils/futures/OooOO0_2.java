package androidx.camera.core.impl.utils.futures;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

import app.concurrent.RunnableNode;

/**
 * The runnable a weak handler actually posts for a RunnableNode (kind 29): it unlinks the node
 * from its chain, then runs the node's runnable if that is still reachable.
 */
public final class OooOO0_2 implements Runnable {
    public final int kind;
    public final Object o0OoOo0;
    public final Object ooOO;

    /** first is a WeakReference to the runnable, second a WeakReference to its node. */
    public OooOO0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.o0OoOo0 = first;
        this.ooOO = second;
    }

    @Override
    public void run() {
        Runnable delegate = ((WeakReference<Runnable>) o0OoOo0).get();
        RunnableNode node = ((WeakReference<RunnableNode>) ooOO).get();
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

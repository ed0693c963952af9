package mqtt.dedup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A list guarded by a read/write lock: writers add and remove, readers take snapshots. The shared
 * instance also carries the two per-user maps that a new login clears.
 */
public final class BoundedQueue<T> {
    private static volatile BoundedQueue<Object> instance;

    public final int kind;
    public final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    public final ArrayList<T> items = new ArrayList<>();
    public final LinkedHashMap<Object, Object> primaryMap = new LinkedHashMap<>();
    public final LinkedHashMap<Object, Object> secondaryMap = new LinkedHashMap<>();

    public BoundedQueue(int kind) {
        this.kind = kind;
    }

    public static BoundedQueue<Object> getInstance() {
        if (instance == null) {
            synchronized (BoundedQueue.class) {
                if (instance == null) {
                    instance = new BoundedQueue<>(0);
                }
            }
        }
        return instance;
    }

    public void add(T item) {
        rwLock.writeLock().lock();
        try {
            items.add(item);
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    public boolean remove(T item) {
        rwLock.writeLock().lock();
        try {
            return items.remove(item);
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    /** A copy of the items, safe to iterate while others add or remove. */
    public ArrayList<T> snapshot() {
        rwLock.readLock().lock();
        try {
            return new ArrayList<>(items);
        } finally {
            rwLock.readLock().unlock();
        }
    }

    public List<T> getItems() {
        return snapshot();
    }
}

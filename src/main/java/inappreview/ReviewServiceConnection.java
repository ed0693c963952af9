/*
 * Holds the state of one connection to a fixed review service: the bound flag, the current service
 * interface, its ServiceConnection, a death recipient, pending tasks and the completion sources
 * waiting on the binder. A static map gives every instance that shares a service name one
 * background Handler. After unbinding, ReviewTask calls failPendingTasks, which fails each waiting
 * TaskCompletionSource with a RemoteException and then empties the set, all under the instance
 * lock.
 */
package inappreview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import android.content.ServiceConnection;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.internal.zzf;
import com.google.android.play.core.review.internal.zzi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewServiceConnection {
    /**
     * Keyed by service name and guarded by synchronizing on the map itself, so concurrent callers
     * never create two threads for one name.
     */
    public static final HashMap handlersByName = new HashMap();
    public final ServiceDeathRecipient deathRecipient =
            new ServiceDeathRecipient(this);
    public final AtomicInteger connectionCount = new AtomicInteger(0);
    public final Context context;
    public final HashSet deathListeners = new HashSet();
    public final WeakReference weakTarget;
    public boolean bound;
    public final zzi logger;
    public ServiceConnection serviceConnection;
    public zzf service;
    public final String serviceName;
    public final Intent serviceIntent;
    public final ArrayList pendingTasks = new ArrayList();
    public final Object lock = new Object();

    public ReviewServiceConnection(Context context, zzi logger, Intent intent) {
        this.context = context;
        this.logger = logger;
        // The name is fixed whatever the intent holds, so every instance resolves to the same
        // handler entry.
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.serviceIntent = intent;
        this.weakTarget = new WeakReference(null);
    }

    // One handler thread per service name, shared across connections
    public final Handler getHandler() {
        synchronized (handlersByName) {
            if (!handlersByName.containsKey(serviceName)) {
                // Priority 10 is Android's background thread priority.
                HandlerThread handlerThread = new HandlerThread(serviceName, 10);
                // The thread must be started before getLooper, which returns null for a thread
                // that is not alive.
                handlerThread.start();
                handlersByName.put(serviceName, new Handler(handlerThread.getLooper()));
            }
            return (Handler)handlersByName.get(serviceName);
        }
    }

    public final void failPendingTasks() {
        synchronized (lock) {
            Iterator iter = this.deathListeners.iterator();
            while (iter.hasNext()) {
                ((TaskCompletionSource)iter.next()).trySetException(
                        new RemoteException(String.valueOf(this.serviceName).concat(" : Binder has died.")));
            }
            // Clearing after failing means a later call does not touch these sources again;
            // trySetException does nothing for a source that has already completed.
            this.deathListeners.clear();
        }
    }
}

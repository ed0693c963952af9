/*
 * Signs the user out by first clearing stored sign-in data. It then looks at the shared connection
 * set. If the set is empty, it raises the ClientManager's pending count and posts message 10 to
 * the front of its handler queue. Otherwise it takes the first connection and calls
 * OooOOOO_2.OooO00o().
 */
package app.core.dispatch;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.api.OooO_2;
import com.google.firebase.sessions.OooOOOO_2;

import java.util.Iterator;
import java.util.Set;

import app.client.ClientManager;
import app.holder.TypedHolder;

public abstract class SignInCommon {
    public static final TypedHolder LOGGER = new TypedHolder("GoogleSignInCommon", new String[0]);

    public static void signOut(Context context) {
        MultiTypeHolder.getInstance(context).clearStorage();
        Set lock;
        Set connections = lock = OooO_2.OooO00o;
        synchronized (lock) {}
        Iterator iterator = connections.iterator();
        if (!iterator.hasNext()) {
            // No open connections: notify the shared manager through its handler.
            synchronized (ClientManager.LOCK) {
                ClientManager manager = ClientManager.instance;
                if (manager != null) {
                    // The counter is raised before the message is queued, so the count already
                    // includes this request when message 10 is obtained.
                    manager.pendingCount.incrementAndGet();
                    Handler handler = manager.handler;
                    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
                }
            }
            return;
        }
        ((OooO_2) iterator.next()).getClass();
        OooOOOO_2.OooO00o();
    }
}

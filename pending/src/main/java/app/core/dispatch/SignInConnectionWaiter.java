/*
 * Pairs a context-based connection waiter with a set of scopes and a semaphore that starts with
 * zero permits, so any acquire blocks until a permit is released.
 */
package app.core.dispatch;

import android.content.Context;

import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Set;
import java.util.concurrent.Semaphore;

import app.connection.ConnectionWaiterBase;

public final class SignInConnectionWaiter extends ConnectionWaiterBase implements SignInConnectionListener {
    public final Semaphore semaphore = new Semaphore(0);
    public final Set scopes;

    public SignInConnectionWaiter(Context context, Set scopes) {
        super(context);
        this.scopes = scopes;
    }
}

package inappreview;

import android.os.IBinder;

/**
 * Watches the review service's binder: when the service process dies, every task still waiting on
 * the connection fails, and the connection counts as unbound.
 */
public final class ServiceDeathRecipient implements IBinder.DeathRecipient {
    public final ReviewServiceConnection connection;

    public ServiceDeathRecipient(ReviewServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void binderDied() {
        ReviewServiceConnection connection = this.connection;
        connection.failPendingTasks();
        connection.bound = false;
        connection.service = null;
    }
}

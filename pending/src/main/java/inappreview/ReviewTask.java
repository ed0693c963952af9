/*
 * Tears down a ReviewServiceConnection on behalf of the task runner, with the mode choosing how.
 * Mode 0 unbinds from the service and fails the waiting completion sources. Any other mode
 * detaches the death recipient and clears the service reference.
 */
package inappreview;

public final class ReviewTask extends TaskRunnable {
    public final int mode;
    public final Object target;

    public ReviewTask(Object target, int mode)
    {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void doWork()
    {
        switch (mode) {
            case 0:
            {
                ReviewServiceConnection connection = (ReviewServiceConnection)target;
                // Unbinding happens only while a service is held, but failPendingTasks runs in
                // both cases.
                if (connection.service != null) {
                    connection.logger.OooO0O0("Unbind from service.");
                    connection.context.unbindService(connection.serviceConnection);
                    connection.bound = false;
                    connection.service = null;
                    connection.serviceConnection = null;
                }

                connection.failPendingTasks();
                return;
            }
            default:
            {
                // Non-zero modes expect target to be an o00Oo0_2 whose OooO0O0 field holds the
                // connection.
                ReviewServiceConnection connection =
                        (ReviewServiceConnection)((androidx.room.o00Oo0_2)target).OooO0O0;
                connection.logger.OooO0O0("unlinkToDeath");
                // service must be non-null here, since asBinder is called on it directly.
                connection.service.asBinder().unlinkToDeath(connection.deathRecipient, 0);
                connection.service = null;
                connection.bound = false;
                return;
            }
        }
    }
}

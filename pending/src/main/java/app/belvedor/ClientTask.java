/*
 * Abstract pending request bound to an o00000_2 client, holding its request code, extras and
 * completion flags; subclasses decide readiness and handle the ConnectionResult.
 */
package app.belvedor;

import android.os.Bundle;

import app.gms.model.ConnectionResult;
import app.belvedor.o00000_2;

public abstract class ClientTask {
    public final Bundle extras;
    public boolean done;
    public Boolean success;
    public final int requestCode;
    public final o00000_2 client;
    public final o00000_2 owner;

    public ClientTask(o00000_2 clientIn, int requestCode, Bundle extras) {
        this.client = clientIn;
        this.owner = clientIn;
        // A new task starts as not done, with success already TRUE.
        this.success = Boolean.TRUE;
        this.done = false;
        this.requestCode = requestCode;
        this.extras = extras;
    }

    public abstract boolean isReady();
    public abstract void onResult(ConnectionResult result);
}

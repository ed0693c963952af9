/*
 * Reports a connection outcome to the client's resultCallbacks. isReady always reports
 * ConnectionResult.SUCCESS and returns true. onResult forwards whatever result it is given.
 */
package app.belvedor;

import android.os.Bundle;

import app.gms.model.ConnectionResult;

public final class ConnectionDispatchSuccess extends ClientTask {
    public final GmsClient client2;

    public ConnectionDispatchSuccess(GmsClient gmsClient, int i, Bundle bundle) {
        super(gmsClient, i, bundle);
        this.client2 = gmsClient;
    }

    @Override // app.belvedor.ClientTask
    public final boolean isReady() {
        this.client2.resultCallbacks.onReport(ConnectionResult.SUCCESS);
        return true;
    }

    @Override // app.belvedor.ClientTask
    public final void onResult(ConnectionResult connectionResult) {
        GmsClient gmsClient = this.client2;
        gmsClient.resultCallbacks.onReport(connectionResult);
        // The returned time is not stored or used.
        System.currentTimeMillis();
    }
}

/*
 * Handles two delayed messages for the connection table shared through GmsBelveDor. Both lock that
 * supervisor's connectionStates map and look up the entry by the ClientKey carried in message.obj.
 * Code 0 unbinds and removes a connection that has no services left. Code 1 reports a connection
 * still in state 3 as disconnected. Any other code returns false, so the Handler goes on to its
 * own handleMessage.
 */
package app.belvedor;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class RnCardState implements Handler.Callback {
    public final GmsBelveDor supervisor;

    public RnCardState(GmsBelveDor gmsBelveDor) {
        this.supervisor = gmsBelveDor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ComponentName componentName;
        int i = message.what;
        if (i == 0) {
            // Drops a connection that no longer has any services, unbinding it first if still bound.
            GmsBelveDor gmsBelveDor = this.supervisor;
            synchronized (gmsBelveDor.connectionStates) {
                ClientKey clientKey = (ClientKey) message.obj;
                ConnectionState2 connectionState = (ConnectionState2) gmsBelveDor.connectionStates.get(clientKey);
                // Re-checked under the lock, so a connection that has gained a service since the
                // message was posted is kept.
                if (connectionState != null && connectionState.services.isEmpty()) {
                    if (connectionState.bound) {
                        ClientKey stateKey = connectionState.key;
                        GmsBelveDor stateSupervisor = connectionState.supervisor;
                        // Clears any pending code-1 timeout for this key, so no timeout fires for
                        // a connection that has already been unbound.
                        stateSupervisor.handler.removeMessages(1, stateKey);
                        stateSupervisor.connector.unbind(stateSupervisor.context, connectionState);
                        connectionState.bound = false;
                        connectionState.state = 2;
                    }
                    gmsBelveDor.connectionStates.remove(clientKey);
                }
            }
            return true;
        } else if (i != 1) {
            return false;
        } else {
            // The service connection did not call back in time; treat it as disconnected.
            GmsBelveDor gmsBelveDor = this.supervisor;
            synchronized (gmsBelveDor.connectionStates) {
                ClientKey clientKey = (ClientKey) message.obj;
                ConnectionState2 connectionState = (ConnectionState2) gmsBelveDor.connectionStates.get(clientKey);
                // Only entries still in state 3 are reported; entries in any other state are left
                // alone.
                if (connectionState != null && connectionState.state == 3) {
                    // The new Exception is logged only to record a stack trace.
                    Log.e("GmsBelveDor", "Timeout waiting for ServiceConnection callback ".concat(String.valueOf(clientKey)), new Exception());
                    ComponentName stateComponentName = connectionState.componentName;
                    if (stateComponentName == null) {
                        // getClass only throws NullPointerException for a null key; the component
                        // name stays null and falls through to the fallback below.
                        clientKey.getClass();
                        componentName = null;
                    } else {
                        componentName = stateComponentName;
                    }
                    // Builds a placeholder ComponentName from the key's package name and the class
                    // name "unknown"; the package name must pass checkNotEmpty first.
                    if (componentName == null) {
                        String packageName = clientKey.packageName;
                        Preconditions.checkNotEmpty(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    connectionState.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
    }
}

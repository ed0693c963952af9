/*
 * A LiveData observer whose $id chooses between two handlers. With 0, each event is forwarded to
 * RROmniAppSysTurboModule.handleEvent. With any other value, each DataPayload goes to a
 * DataSourceController's listener, but only while that controller is active.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import androidx.lifecycle.Observer;

import com.zenreno.smart.react.view.DataListener;
import com.zenreno.smart.refactor.extensions.ObservedEvent;

import datapayload.DataPayload;
import datasource.DataSourceController;
import synctoken.SyncToken;

public final class ObserverHandler implements Observer {
    public final int $id;
    public final Object step1;

    public ObserverHandler(Object obj, int i) {
        this.$id = i;
        this.step1 = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.$id) {
            case 0:
                RROmniAppSysTurboModule.handleEvent((RROmniAppSysTurboModule) this.step1, (ObservedEvent) obj);
                return;
            default:
                {
                    DataSourceController controller = (DataSourceController) this.step1;
                    DataPayload payload = (DataPayload) obj;
                    // The flag is cleared outside the lock and checked again inside it, so if
                    // another thread sets pending in between, this payload is not delivered.
                    controller.pending = false;
                    // A null payload still clears pending but reaches no listener.
                    if (payload != null) {
                        synchronized (controller) {
                            // Delivery needs the controller to be active and not pending, and both
                            // are read while its monitor is held.
                            if (!controller.pending && controller.active) {
                                SyncToken token = controller.syncToken;
                                if (token != null) {
                                    // waits for the token's monitor before notifying
                                    synchronized (token) {}
                                }
                                DataListener listener = controller.listener;
                                if (listener != null) {
                                    listener.onData(payload);
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}

/*
 * Supplies a fresh connection builder on each get call, wiring it with two collaborators read from
 * the held component at that moment rather than at construction.
 */
package app.bluetooth;

import bleshadow.javax.inject.Provider;

import com.polidea.rxandroidble2.OooO_2;

public final class ConnectionBuilderProvider implements Provider {
    public final OooO_2 connectionComponent;

    public ConnectionBuilderProvider(OooO_2 connectionComponent) {
        this.connectionComponent = connectionComponent;
    }

    @Override
    public final Object get() {
        OooO_2 component = this.connectionComponent;
        return new ConnectionBuilder(component.OooO0O0, component.OooO0OO);
    }
}

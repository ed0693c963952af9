/*
 * Collects the settings for a connection component next to two injected collaborators; the setter
 * returns the same instance so calls can be chained.
 */
package app.bluetooth;

import com.polidea.rxandroidble2.OooO0o_2;
import com.polidea.rxandroidble2.OooO_2;
import com.polidea.rxandroidble2.internal.connection.ConnectionComponent;

public final class ConnectionBuilder implements ConnectionComponent.Builder {
    /**
     * Null until the setter below is called, since it is a boxed Boolean.
     */
    public Boolean autoConnect;
    public MapEntitySerializer connectionOptions;
    public final OooO0o_2 deviceComponentFactory;
    public final OooO_2 connectionFactory;
    public Boolean retryEnabled;

    public ConnectionBuilder(OooO0o_2 deviceComponentFactory, OooO_2 connectionFactory) {
        this.deviceComponentFactory = deviceComponentFactory;
        this.connectionFactory = connectionFactory;
    }

    @Override
    public final ConnectionBuilder OooO00o(boolean z) {
        this.autoConnect = Boolean.valueOf(z);
        return this;
    }
}

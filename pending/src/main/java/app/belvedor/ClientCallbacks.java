/*
 * Adapts one delegate object to the BaseGmsClient connection, failure and progress callback
 * interfaces. Each callback casts the delegate to the type it needs only when that callback fires.
 * Failure and connection events forward to the listener or callbacks types, while progress results
 * treat the delegate as an o00000_2 client. A delegate of the wrong type therefore fails with
 * ClassCastException when the callback fires, not at construction.
 */
package app.belvedor;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient$BaseConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient$BaseOnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient$ConnectionProgressReportCallbacks;

import java.util.Objects;

import app.gms.model.OooOOOO_2;
import app.belvedor.o00000_2;

public final class ClientCallbacks implements BaseGmsClient$ConnectionProgressReportCallbacks, BaseGmsClient$BaseConnectionCallbacks, BaseGmsClient$BaseOnConnectionFailedListener {
    public static ClientCallbacks instance;
    public Object delegate;
    public static final FeatureFlags defaultFlags = new FeatureFlags(0,0,0,false,false);
    /**
     * Synchronized so that concurrent first calls create a single shared instance. That instance
     * has a null delegate, so any callback invoked on it throws NullPointerException.
     */
    public static synchronized ClientCallbacks getInstance() {
        if (instance == null) {
            instance = new ClientCallbacks();
        }
        return instance;
    }

    public ClientCallbacks(o00000_2 client) {
        Objects.requireNonNull(client);
        this.delegate = client;
    }

    /**
     * Accepts any object, null included, with no type check.
     */
    public ClientCallbacks(Object o) {
        delegate = o;
    }

    @Override
    public void OooOOO(OooOOOO_2 result) {
        ((OnConnectionFailedListener) delegate).OooOOO(result);
    }

    @Override
    public void OooO00o(OooOOOO_2 result) {
        o00000_2 gmsClient = (o00000_2) delegate;
        if (result.OooO0o()) {
            // Success: continue with the client's own scopes
            gmsClient.OooO0oo(null, gmsClient.OooOOoo());
        } else {
            // On a failed result the client's OooOOOo listener is told; if that field is null the
            // result is dropped.
            BaseGmsClient$BaseOnConnectionFailedListener listener = gmsClient.OooOOOo;
            if (listener != null) {
                listener.OooOOO(result);
            }
        }
    }

    @Override
    public void OooOOOo(int cause) {
        ((ConnectionCallbacks) delegate).OooOOOo(cause);
    }

    @Override
    public void onConnected() {
        ((ConnectionCallbacks) delegate).onConnected();
    }

    public ClientCallbacks() {}
}

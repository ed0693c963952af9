/*
 * Answers incoming calls on the client callback interface, choosing its action from the code
 * passed to o00O00. Codes 1 and 3 post one ConnectionInfoMessage to the client's handler and then
 * null the client field. Code 3 first stores the connection info on the client and may update the
 * shared ClientCallbacks delegate. Code 2 is read and ignored, and any other code returns false.
 */
package app.belvedor;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.internal.common.OooOO0_2;
import com.google.android.gms.internal.common.OooO_2;

public final class GmsCallbacksStub extends OooO_2 implements IGmsCallbacks {
    /**
     * Set to null once a post-init callback has posted its message; the checkState calls receive
     * this field, so a repeat call finds it null.
     */
    public GmsClient client;
    /**
     * Carried as arg1 of each message posted to the client's handler.
     */
    public final int startId;

    public GmsCallbacksStub(GmsClient gmsClient, int i) {
        super("com.google.android.gms.common.internal.IGmsCallbacks", 0);
        this.client = gmsClient;
        this.startId = i;
    }

    @Override // com.google.android.gms.internal.common.OooO_2
    public final boolean o00O00(int i, Parcel parcel, Parcel parcel2) {
        Handler handler;
        if (i == 1) {
            // The arguments are read in order: an int, a strong binder, then a Bundle through
            // OooOO0_2. OooOO0_2.OooO0OO is then called on the parcel before any of them are used.
            int readInt = parcel.readInt();
            IBinder readStrongBinder = parcel.readStrongBinder();
            Bundle bundle = (Bundle) OooOO0_2.OooO00o(parcel, Bundle.CREATOR);
            OooOO0_2.OooO0OO(parcel);
            Preconditions.checkState(this.client, "onPostInitComplete can be called only once per call to getRemoteService");
            GmsClient gmsClient = this.client;
            int i2 = this.startId;
            handler = gmsClient.handler;
            // The message has what 1, arg1 startId and arg2 -1. The work is handed to the client's
            // handler instead of being done in this method.
            handler.sendMessage(handler.obtainMessage(1, i2, -1, new ConnectionInfoMessage(gmsClient, readInt, readStrongBinder, bundle)));
            this.client = null;
        } else if (i == 2) {
            // The int and Bundle are read and dropped, and only a Log.wtf entry is made. The call
            // still reports success to the caller.
            parcel.readInt();
            Bundle bundle2 = (Bundle) OooOO0_2.OooO00o(parcel, Bundle.CREATOR);
            OooOO0_2.OooO0OO(parcel);
            Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
        } else if (i == 3) {
            int readInt2 = parcel.readInt();
            IBinder readStrongBinder2 = parcel.readStrongBinder();
            ServiceConnectionInfo serviceConnectionInfo = (ServiceConnectionInfo) OooOO0_2.OooO00o(parcel, ServiceConnectionInfo.CREATOR);
            OooOO0_2.OooO0OO(parcel);
            Preconditions.checkState(this.client, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
            Preconditions.checkNotNull(serviceConnectionInfo);
            // The info is stored on the client before the handler message is posted below.
            this.client.pendingConnectionInfo = serviceConnectionInfo;
            if (this.client.shouldApplyInfo()) {
                AuthModuleDelegate authModuleDelegate = serviceConnectionInfo.accountInfo;
                ClientCallbacks clientCallbacks = ClientCallbacks.getInstance();
                FeatureFlags featureFlags = authModuleDelegate == null ? null : authModuleDelegate.featureFlags;
                // Under the singleton's lock, missing flags reset the delegate to defaultFlags.
                // Otherwise a newer version replaces the stored one. For example, stored version 3
                // with incoming 5 is replaced, while incoming 2 leaves version 3 in place.
                synchronized (clientCallbacks) {
                    if (featureFlags == null) {
                        clientCallbacks.delegate = ClientCallbacks.defaultFlags;
                    } else {
                        FeatureFlags featureFlags2 = (FeatureFlags) clientCallbacks.delegate;
                        if (featureFlags2 == null || featureFlags2.version < featureFlags.version) {
                            clientCallbacks.delegate = featureFlags;
                        }
                    }
                }
            }
            // Unlike code 1, the message Bundle comes from the info's extras rather than from a
            // separate argument.
            Bundle bundle3 = serviceConnectionInfo.extras;
            Preconditions.checkState(this.client, "onPostInitComplete can be called only once per call to getRemoteService");
            GmsClient gmsClient2 = this.client;
            int i3 = this.startId;
            handler = gmsClient2.handler;
            handler.sendMessage(handler.obtainMessage(1, i3, -1, new ConnectionInfoMessage(gmsClient2, readInt2, readStrongBinder2, bundle3)));
            this.client = null;
        } else {
            // Unrecognised codes return false without writing to the reply parcel.
            return false;
        }
        parcel2.writeNoException();
        return true;
    }
}

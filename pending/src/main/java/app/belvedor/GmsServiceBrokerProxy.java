/*
 * Sends the service request to a remote broker binder. getService builds a data parcel and
 * transacts it with code 46. Any exception recorded in the reply is rethrown. Both parcels are
 * always recycled, and any Throwable is passed up unchanged through sneakyThrow.
 */
package app.belvedor;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.zenreno.smart.sdk.DeviceSummaryCreator;

public final class GmsServiceBrokerProxy implements IGmsServiceBroker {
    public final IBinder remote;

    public GmsServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override // com.google.android.gms.common.internal.IGmsServiceBroker
    public final void getService(final GmsCallbacksStub gmsCallbacks, final ConnectionCallbacks2 connectionCallbacks2) {
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                obtain.writeStrongBinder(gmsCallbacks);
                // An int 1 comes before the ConnectionCallbacks2 data, the same pattern
                // GoogleCertificatesProxy uses before each parcelable argument.
                obtain.writeInt(1);
                DeviceSummaryCreator.writeParcelable(connectionCallbacks2, obtain, 0);
                remote.transact(46, obtain, obtain2, 0);
                // Parcel.readException rethrows any exception the remote side wrote into the
                // reply.
                obtain2.readException();
            } finally {
                // Recycling sits in finally, so both parcels are returned even when transact or
                // readException throws.
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            // Catching Throwable also catches RuntimeExceptions and Errors; each is rethrown as
            // the same object.
            throw sneakyThrow(thrown);
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return remote;
    }

    // Rethrows checked exceptions (such as RemoteException from transact) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is not checked at run time, so the original Throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

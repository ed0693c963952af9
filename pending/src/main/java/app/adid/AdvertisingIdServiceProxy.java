/*
 * Client proxy for a remote service reached through the held IBinder. Each call puts the service's
 * interface token in a fresh parcel, sends it with a transaction code through transactAndRead,
 * reads one value from the reply and then recycles the reply. zzc uses code 1 and returns a
 * string; zze uses code 2 and returns a boolean.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads_identifier.zzf;

public final class AdvertisingIdServiceProxy implements zzf, IInterface {
    public final IBinder remote;

    public AdvertisingIdServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String zzc() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel transactAndRead = transactAndRead(obtain, 1);
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }

    @Override
    public final boolean zze() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Reading the field forces initialization of AdvertisingIdConstants
        int flags = AdvertisingIdConstants.defaultFlags;
        obtain.writeInt(1);
        Parcel transactAndRead = transactAndRead(obtain, 2);
        // Any nonzero int in the reply reads as true.
        boolean z = transactAndRead.readInt() != 0;
        transactAndRead.recycle();
        return z;
    }

    /**
     * Transacts synchronously with flags 0. The caller owns the returned reply and must recycle
     * it, while the finally block recycles the request on every path.
     */
    public final Parcel transactAndRead(Parcel send, int transaction) throws RemoteException {
        Parcel recieve = Parcel.obtain();
        try {
            this.remote.transact(transaction, send, recieve, 0);
            // Rethrows an exception that the remote side wrote into the reply.
            recieve.readException();
            return recieve;
        } catch (RuntimeException e) {
            recieve.recycle();
            throw e;
        } finally {
            send.recycle();
        }
    }
}

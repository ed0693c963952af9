/*
 * Defines a Binder interface with three calls: a status query that returns a string, plus persist
 * and load of byte arrays keyed by an address and a duid. Stub is the receiving side: a service
 * subclass implements the methods, and onTransact unpacks each incoming Parcel and calls them.
 * Proxy is the calling side: it packs the arguments into a Parcel, sends them under a transaction
 * code and reads the reply. Both sides must use the same codes and write and read arguments in the
 * same order, and asInterface chooses between the local object and a Proxy.
 */
package com.zenreno.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGetAppStatus extends IInterface {
    /**
     * Proxy writes this string as the interface token and onTransact checks it with
     * enforceInterface, so both sides must use exactly the same value.
     */
    String DESCRIPTOR = "com.zenreno.sdk.aidl.IGetAppStatus";

    /**
     * Implementation that does nothing: the status query and load answer null, and persist ignores
     * its input.
     */
    public static class Default implements IGetAppStatus {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override // com.zenreno.sdk.aidl.IGetAppStatus
        public String isAppForeground() throws RemoteException {
            return null;
        }

        @Override
        public void persist(String addr, String duid, byte[] data) throws RemoteException {
        }

        @Override
        public byte[] load(String addr, String duid) throws RemoteException {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements IGetAppStatus {
        /**
         * Codes shared by Proxy and onTransact; changing a number on one side only would send
         * calls to the wrong method.
         */
        static final int TRANSACTION_isAppForeground = 1;
        static final int TRANSACTION_persist = 2;
        static final int TRANSACTION_load = 3;

        public static class Proxy implements IGetAppStatus {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String isAppForeground() throws RemoteException {
                // Each call takes two pooled parcels, one for the request and one for the reply,
                // and the finally block recycles both even when transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Code 1 is TRANSACTION_isAppForeground; flags 0 make the call wait for the
                    // reply.
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception the remote side wrote into the reply in place of a
                    // result.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void persist(String addr, String duid, byte[] data) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The order addr, duid, data must match the reads in onTransact.
                    obtain.writeString(addr);
                    obtain.writeString(duid);
                    obtain.writeByteArray(data);
                    this.mRemote.transact(TRANSACTION_persist, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public byte[] load(String addr, String duid) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(addr);
                    obtain.writeString(duid);
                    this.mRemote.transact(TRANSACTION_load, obtain, obtain2, 0);
                    obtain2.readException();
                    // createByteArray returns null when the remote side wrote a null array.
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it for
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder that lives in this process yields the object itself,
         * so calls skip parceling; any other binder is wrapped in a Proxy.
         */
        public static IGetAppStatus asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IGetAppStatus)) {
                return new Proxy(iBinder);
            }
            return (IGetAppStatus) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes 1 through 16777215 are the user call range ending at
            // IBinder.LAST_CALL_TRANSACTION; only these carry an interface token, and a mismatched
            // token makes enforceInterface throw SecurityException.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            // IBinder.INTERFACE_TRANSACTION asks for the descriptor, which is answered without
            // calling any method.
            if (i == 1598968902) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            } else if (i == TRANSACTION_persist) {
                // Reads in the order Proxy wrote: addr, duid, then the byte array.
                persist(parcel.readString(), parcel.readString(), parcel.createByteArray());
                parcel2.writeNoException();
                return true;
            } else if (i == TRANSACTION_load) {
                byte[] result = load(parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                // writeNoException comes before the result so that Proxy's readException and then
                // createByteArray line up with it.
                parcel2.writeByteArray(result);
                return true;
            } else if (i != 1) {
                // Any other code that is not 1 goes to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                String isAppForeground = isAppForeground();
                parcel2.writeNoException();
                parcel2.writeString(isAppForeground);
                return true;
            }
        }
    }

    /**
     * The status comes back as a string; the Default implementation answers null.
     */
    String isAppForeground() throws RemoteException;

    /** Keeps a device connection's session data in the app process, keyed by address and duid. */
    void persist(String addr, String duid, byte[] data) throws RemoteException;

    /** The session data persist stored for this address and duid, or null. */
    byte[] load(String addr, String duid) throws RemoteException;
}

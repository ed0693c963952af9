/*
 * Defines a one-method Binder callback that reports a device's connection change and returns a map
 * to the caller. The Proxy sends only the device id and the flag. The Stub creates an empty map,
 * lets the implementation fill it, and writes it back, and the Proxy copies those entries into the
 * map the caller passed in. The map's contents therefore travel only from callee to caller.
 */
package com.zenreno.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public interface ILocalSocketClientConnectListener extends IInterface {
   /**
    * Descriptor written by Proxy and checked by Stub; every copy of this literal must stay the
    * same.
    */
   String DESCRIPTOR = "com.zenreno.sdk.aidl.ILocalSocketClientConnectListener";

   void connectChanged(String deviceId, boolean connected, Map connectMap) throws RemoteException;

   /** Local-side IPC implementation stub class. */
   public abstract static class Stub extends Binder implements ILocalSocketClientConnectListener {
      static final int TRANSACTION_connectChanged = 1;

      public Stub() {
         this.attachInterface(this, "com.zenreno.sdk.aidl.ILocalSocketClientConnectListener");
      }

      public static ILocalSocketClientConnectListener asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.zenreno.sdk.aidl.ILocalSocketClientConnectListener");
            return (ILocalSocketClientConnectListener)(localInterface != null && localInterface instanceof ILocalSocketClientConnectListener ? (ILocalSocketClientConnectListener)localInterface : new Stub.Proxy(binder));
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // The token check applies to codes 1 through 16777215, so a mismatched descriptor throws
         // before the device id is read.
         if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.zenreno.sdk.aidl.ILocalSocketClientConnectListener");
         }

         if (code == 1598968902) {
            reply.writeString("com.zenreno.sdk.aidl.ILocalSocketClientConnectListener");
            return true;
         } else if (code == 1) {
            String deviceId = data.readString();
            boolean connected;
            // The boolean travels as an int: any nonzero value means connected, and Proxy writes 1
            // or 0.
            if (data.readInt() != 0) {
               connected = true;
            } else {
               connected = false;
            }

            // Out parameter: filled by the implementation and written back to the caller.
            HashMap connectMap = new HashMap();
            this.connectChanged(deviceId, connected, connectMap);
            reply.writeNoException();
            // Whatever the implementation put into the map is sent back after writeNoException; if
            // it adds nothing, an empty map is returned.
            reply.writeMap(connectMap);
            return true;
         } else {
            return super.onTransact(code, data, reply, flags);
         }
      }

      public static class Proxy implements ILocalSocketClientConnectListener {
         private IBinder mRemote;

         public Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.mRemote;
         }

         @Override
         public void connectChanged(String deviceId, boolean connected, Map connectMap) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ILocalSocketClientConnectListener");
               data.writeString(deviceId);
               data.writeInt(connected ? 1 : 0);
               // Nothing from connectMap is written before the call, so its existing contents
               // never reach the callee.
               this.mRemote.transact(1, data, reply, 0);

               reply.readException();
               // readMap puts the returned entries into the caller's own map, resolving classes
               // with the Proxy class loader.
               reply.readMap(connectMap, this.getClass().getClassLoader());
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         public String getInterfaceDescriptor() {
            return "com.zenreno.sdk.aidl.ILocalSocketClientConnectListener";
         }
      }
   }

   /** No-op implementation. */
   class Default implements ILocalSocketClientConnectListener {
      /**
       * Returns null from asBinder and ignores connectChanged, leaving the caller's map unchanged.
       */
      @Override
      public IBinder asBinder() {
         return null;
      }

      @Override
      public void connectChanged(String deviceId, boolean connected, Map connectMap) throws RemoteException {
      }
   }
}

/*
 * Defines a Binder interface through which a client drives a service by device id. The client can
 * ask whether a device is online, send byte payloads over two separate calls, add a device, read a
 * connection map, and register four callback interfaces. Callers get an instance from
 * Stub.asInterface, which returns either the service object itself or a Proxy. Each Proxy method
 * writes the interface token and its arguments into a Parcel, makes a blocking transact with a
 * fixed code, and reads the reply. On the service side, Stub.onTransact checks the token, reads
 * the arguments in the same order, calls the abstract method and writes the result back, so both
 * sides must agree on every code and every argument order.
 */
package com.zenreno.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface ILocalClientService extends IInterface {
   /**
    * Interface token written at the head of every request and checked by the stub; the same text
    * is repeated as literals throughout, so every copy must stay identical.
    */
   String DESCRIPTOR = "com.zenreno.sdk.aidl.ILocalClientService";

   /** Local-side IPC implementation stub class. */
   abstract class Stub extends Binder implements ILocalClientService {
      /**
       * These numbers match the literals used in onTransact and in the Proxy methods, e.g.
       * isOnline is 1 and getClientConnectMap is 9; the numbering does not follow declaration
       * order.
       */
      static final int TRANSACTION_addDevice = 4;
      static final int TRANSACTION_getClientConnectMap = 9;
      static final int TRANSACTION_isOnline = 1;
      static final int TRANSACTION_sendBlob = 3;
      static final int TRANSACTION_sendDps = 2;
      static final int TRANSACTION_setAppStatusCallback = 6;
      static final int TRANSACTION_setLocalSocketClientConnectListener = 8;
      static final int TRANSACTION_setSocketReceiveCallback = 7;
      static final int TRANSACTION_setTraceListener = 5;

      public Stub() {
         // Registering this object under the descriptor lets queryLocalInterface find it, so
         // asInterface in the same process returns the object directly instead of wrapping it in a
         // Proxy.
         this.attachInterface(this, "com.zenreno.sdk.aidl.ILocalClientService");
      }

      /**
       * A null binder gives null, and a binder whose local interface is this type is returned as
       * is, so its calls skip parceling. Any other binder, such as one from another process, is
       * wrapped in a new Proxy on each call.
       */
      public static ILocalClientService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.zenreno.sdk.aidl.ILocalClientService");
            return (ILocalClientService)(localInterface != null && localInterface instanceof ILocalClientService ? (ILocalClientService)localInterface : new Stub.Proxy(binder));
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      /**
       * Dispatches an incoming call by code and returns true for the nine handled codes; any other
       * code is passed to Binder, which decides the result.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Only codes from 1 to 16777215 have their token checked; enforceInterface throws when
         // the caller wrote a different descriptor, so a mismatched client fails before any
         // argument is read.
         if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.zenreno.sdk.aidl.ILocalClientService");
         }

         // This code lies above the checked range, so it is answered with the descriptor string
         // alone, with no writeNoException and no argument read.
         if (code == 1598968902) {
            reply.writeString("com.zenreno.sdk.aidl.ILocalClientService");
            return true;
         } else {
            switch(code) {
               case 1:
                  // The variable is reused: it first holds the device id read from the request and
                  // then the string result sent back.
                  String value = data.readString();
                  value = this.isOnline(value);
                  // writeNoException must come before the result, because the Proxy calls
                  // readException first and only then reads the value.
                  reply.writeNoException();
                  reply.writeString(value);
                  return true;
               case 2:
                  // Arguments are read as device id then byte array, the order in which
                  // Proxy.sendDps wrote them; swapping either side would misread the parcel.
                  value = data.readString();
                  byte[] bytes = data.createByteArray();
                  value = this.sendDps(value, bytes);
                  reply.writeNoException();
                  reply.writeString(value);
                  return true;
               case 3:
                  value = data.readString();
                  bytes = data.createByteArray();
                  value = this.sendBlob(value, bytes);
                  reply.writeNoException();
                  reply.writeString(value);
                  return true;
               case 4:
                  value = data.readString();
                  this.addDevice(value);
                  reply.writeNoException();
                  return true;
               case 5:
                  // The caller's callback arrives as a raw binder and is turned back into an
                  // ITraceListener through that interface's asInterface, giving a Proxy when it
                  // lives in another process, or null when the caller sent none.
                  ITraceListener traceListener = com.zenreno.sdk.aidl.ITraceListener.Stub.asInterface(data.readStrongBinder());
                  this.setTraceListener(traceListener);
                  reply.writeNoException();
                  return true;
               case 6:
                  IGetAppStatus appStatus = com.zenreno.sdk.aidl.IGetAppStatus.Stub.asInterface(data.readStrongBinder());
                  this.setAppStatusCallback(appStatus);
                  reply.writeNoException();
                  return true;
               case 7:
                  ISocketMessageClient messageClient = com.zenreno.sdk.aidl.ISocketMessageClient.Stub.asInterface(data.readStrongBinder());
                  this.setSocketReceiveCallback(messageClient);
                  reply.writeNoException();
                  return true;
               case 8:
                  ILocalSocketClientConnectListener connectListener = com.zenreno.sdk.aidl.ILocalSocketClientConnectListener.Stub.asInterface(data.readStrongBinder());
                  this.setLocalSocketClientConnectListener(connectListener);
                  reply.writeNoException();
                  return true;
               case 9:
                  // The map returned by the implementation is written with writeMap;
                  // Proxy.getClientConnectMap reads it back as a HashMap.
                  Map clientConnectMap = this.getClientConnectMap();
                  reply.writeNoException();
                  reply.writeMap(clientConnectMap);
                  return true;
               default:
                  return super.onTransact(code, data, reply, flags);
            }
         }
      }

      /**
       * Client-side wrapper that turns each method call into a synchronous transact on the remote
       * binder; the binder is its only state.
       */
      public static class Proxy implements ILocalClientService {
         private IBinder mRemote;

         public Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         @Override
         public void addDevice(String deviceId) throws RemoteException {
            // Both parcels come from the pool and are recycled in finally, so they are returned
            // even when transact or readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ILocalClientService");
               data.writeString(deviceId);
               // Flags 0 make the call block until the service has replied, so readException can
               // then rethrow any exception the service reported.
               this.mRemote.transact(4, data, reply, 0);

               // For this void call the exception status is the only content of the reply.
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public IBinder asBinder() {
            return this.mRemote;
         }

         @Override
         public Map getClientConnectMap() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ILocalClientService");
               this.mRemote.transact(9, data, reply, 0);

               reply.readException();
               // The map is rebuilt with the class loader that loaded Proxy, which is used to
               // resolve any custom classes stored as values.
               return reply.readHashMap(this.getClass().getClassLoader());
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         public String getInterfaceDescriptor() {
            return "com.zenreno.sdk.aidl.ILocalClientService";
         }

         @Override
         public String isOnline(String deviceId) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ILocalClientService");
               // Only the device id is sent; the returned string is whatever the service's
               // isOnline gave back, which may be null.
               data.writeString(deviceId);
               this.mRemote.transact(1, data, reply, 0);

               reply.readException();
               return reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public String sendBlob(String deviceId, byte[] payload) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ILocalClientService");
               data.writeString(deviceId);
               // The payload goes after the device id, matching the read order in case 3 of
               // onTransact.
               data.writeByteArray(payload);
               this.mRemote.transact(3, data, reply, 0);

               reply.readException();
               return reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public String sendDps(String deviceId, byte[] payload) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ILocalClientService");
               data.writeString(deviceId);
               data.writeByteArray(payload);
               this.mRemote.transact(2, data, reply, 0);

               reply.readException();
               return reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public void setAppStatusCallback(IGetAppStatus status) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ILocalClientService");
               // The callback is sent as a strong binder reference, which gives the service a
               // handle it can use to call back into this process.
               data.writeStrongInterface(status);
               this.mRemote.transact(6, data, reply, 0);

               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public void setLocalSocketClientConnectListener(ILocalSocketClientConnectListener listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ILocalClientService");
               data.writeStrongInterface(listener);
               this.mRemote.transact(8, data, reply, 0);

               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public void setSocketReceiveCallback(ISocketMessageClient client) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ILocalClientService");
               // Passing null sends a null binder, which the stub turns back into null through
               // asInterface.
               data.writeStrongInterface(client);
               this.mRemote.transact(7, data, reply, 0);

               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public void setTraceListener(ITraceListener listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ILocalClientService");
               data.writeStrongInterface(listener);
               this.mRemote.transact(5, data, reply, 0);

               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }
      }
   }

   /** No-op implementation. */
   class Default implements ILocalClientService {
      /**
       * Every method here does nothing, and each method that returns a value gives null, including
       * asBinder; callers of getClientConnectMap or isOnline on this object must handle null.
       */
      @Override
      public void addDevice(String deviceId) throws RemoteException {
      }

      @Override
      public IBinder asBinder() {
         return null;
      }

      @Override
      public Map getClientConnectMap() throws RemoteException {
         return null;
      }

      @Override
      public String isOnline(String deviceId) throws RemoteException {
         return null;
      }

      @Override
      public String sendBlob(String deviceId, byte[] payload) throws RemoteException {
         return null;
      }

      @Override
      public String sendDps(String deviceId, byte[] payload) throws RemoteException {
         return null;
      }

      @Override
      public void setAppStatusCallback(IGetAppStatus status) throws RemoteException {
      }

      @Override
      public void setLocalSocketClientConnectListener(ILocalSocketClientConnectListener listener) throws RemoteException {
      }

      @Override
      public void setSocketReceiveCallback(ISocketMessageClient client) throws RemoteException {
      }

      @Override
      public void setTraceListener(ITraceListener listener) throws RemoteException {
      }
   }

   /**
    * Adds a device by id and returns nothing, so a failure on the service side reaches the caller
    * only as an exception rethrown by readException.
    */
   void addDevice(String deviceId) throws RemoteException;

   /**
    * Returns the service's connection map, raw-typed; through a Proxy it arrives as a HashMap.
    */
   Map getClientConnectMap() throws RemoteException;

   String isOnline(String deviceId) throws RemoteException;

   /**
    * sendBlob and sendDps take the same arguments and differ only in transaction code, 3 versus 2.
    */
   String sendBlob(String deviceId, byte[] payload) throws RemoteException;

   String sendDps(String deviceId, byte[] payload) throws RemoteException;

   void setAppStatusCallback(IGetAppStatus status) throws RemoteException;

   void setLocalSocketClientConnectListener(ILocalSocketClientConnectListener listener) throws RemoteException;

   void setSocketReceiveCallback(ISocketMessageClient client) throws RemoteException;

   void setTraceListener(ITraceListener listener) throws RemoteException;
}

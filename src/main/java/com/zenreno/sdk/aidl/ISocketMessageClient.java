/*
 * Defines a Binder callback that hands the callee a message in one of three forms: a text string,
 * or one of two byte-array forms, each with its own method. Every call carries a source and a type
 * string ahead of the body. The Proxy writes the token and the three arguments and makes a
 * blocking call. The Stub checks the token, reads the arguments in the same order and invokes the
 * matching method, replying with only an exception status.
 */
package com.zenreno.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISocketMessageClient extends IInterface {
   String DESCRIPTOR = "com.zenreno.sdk.aidl.ISocketMessageClient";

   void onMessageArrived(String source, String type, String message) throws RemoteException;

   void onMessageMapArrived(String source, String type, byte[] payload) throws RemoteException;

   void onMessagePbArrived(String source, String type, byte[] payload) throws RemoteException;

   public abstract static class Stub extends Binder implements ISocketMessageClient {
      /**
       * Codes are not in declaration order: onMessagePbArrived is 2 and onMessageMapArrived is 3,
       * and the literals in onTransact and Proxy use the same numbers.
       */
      static final int TRANSACTION_onMessageArrived = 1;
      static final int TRANSACTION_onMessageMapArrived = 3;
      static final int TRANSACTION_onMessagePbArrived = 2;

      public Stub() {
         this.attachInterface(this, "com.zenreno.sdk.aidl.ISocketMessageClient");
      }

      /**
       * Returns null for a null binder, the object itself when it lives in this process, and
       * otherwise a new Proxy around the binder.
       */
      public static ISocketMessageClient asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.zenreno.sdk.aidl.ISocketMessageClient");
            return (ISocketMessageClient)(localInterface != null && localInterface instanceof ISocketMessageClient ? (ISocketMessageClient)localInterface : new Stub.Proxy(binder));
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Codes 1 through 16777215 are checked against the descriptor before any argument is
         // read.
         if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.zenreno.sdk.aidl.ISocketMessageClient");
         }

         // This code is outside the checked range and is answered with the descriptor string
         // alone.
         if (code == 1598968902) {
            reply.writeString("com.zenreno.sdk.aidl.ISocketMessageClient");
            return true;
         } else {
            // Codes other than 1, 2 and 3 fall through to Binder; the three handled codes all
            // reach the shared return true below.
            if (code != 1) {
               if (code != 2) {
                  if (code != 3) {
                     return super.onTransact(code, data, reply, flags);
                  }

                  // Java evaluates arguments left to right, so the parcel is read as source, type,
                  // then payload, the order in which Proxy wrote them.
                  this.onMessageMapArrived(data.readString(), data.readString(), data.createByteArray());
                  reply.writeNoException();
               } else {
                  this.onMessagePbArrived(data.readString(), data.readString(), data.createByteArray());
                  reply.writeNoException();
               }
            } else {
               // For code 1 the message is read as a third string rather than a byte array,
               // matching Proxy.onMessageArrived.
               this.onMessageArrived(data.readString(), data.readString(), data.readString());
               reply.writeNoException();
            }

            return true;
         }
      }

      public static class Proxy implements ISocketMessageClient {
         private IBinder mRemote;

         public Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.zenreno.sdk.aidl.ISocketMessageClient";
         }

         @Override
         public void onMessageArrived(String source, String type, String message) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ISocketMessageClient");
               data.writeString(source);
               data.writeString(type);
               data.writeString(message);
               // Flags 0 make the call synchronous: it returns once the callee's method has run,
               // and readException then passes on any exception the callee reported.
               this.mRemote.transact(1, data, reply, 0);

               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public void onMessageMapArrived(String source, String type, byte[] payload) throws RemoteException {
            // Both parcels are recycled in finally whether or not the call throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ISocketMessageClient");
               data.writeString(source);
               data.writeString(type);
               data.writeByteArray(payload);
               this.mRemote.transact(3, data, reply, 0);

               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public void onMessagePbArrived(String source, String type, byte[] payload) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ISocketMessageClient");
               data.writeString(source);
               data.writeString(type);
               data.writeByteArray(payload);
               this.mRemote.transact(2, data, reply, 0);

               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }
      }
   }

   /** No-op implementation. */
   class Default implements ISocketMessageClient {
      /**
       * asBinder returns null and every callback is ignored.
       */
      @Override
      public IBinder asBinder() {
         return null;
      }

      @Override
      public void onMessageArrived(String source, String type, String message) throws RemoteException {
      }

      @Override
      public void onMessageMapArrived(String source, String type, byte[] payload) throws RemoteException {
      }

      @Override
      public void onMessagePbArrived(String source, String type, byte[] payload) throws RemoteException {
      }
   }
}

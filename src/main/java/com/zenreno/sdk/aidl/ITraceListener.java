/*
 * Defines a one-method Binder callback that passes three strings to the callee: a tag, a key and a
 * message. The Proxy writes them after the interface token and makes a blocking call. The Stub
 * checks the token, reads the strings back in the same order and calls trace, replying with only
 * an exception status.
 */
package com.zenreno.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITraceListener extends IInterface {
   String DESCRIPTOR = "com.zenreno.sdk.aidl.ITraceListener";

   void trace(String tag, String key, String message) throws RemoteException;

   public abstract static class Stub extends Binder implements ITraceListener {
      /**
       * The single call uses code 1, the same literal that onTransact matches and Proxy sends.
       */
      static final int TRANSACTION_trace = 1;

      public Stub() {
         this.attachInterface(this, "com.zenreno.sdk.aidl.ITraceListener");
      }

      public static ITraceListener asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.zenreno.sdk.aidl.ITraceListener");
            // A local ITraceListener is returned directly, so an in-process listener is called
            // without parceling; any other binder gets a new Proxy.
            return (ITraceListener)(localInterface != null && localInterface instanceof ITraceListener ? (ITraceListener)localInterface : new Stub.Proxy(binder));
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.zenreno.sdk.aidl.ITraceListener");
         }

         // Answered with the descriptor string alone, without the token check, which only covers
         // codes 1 through 16777215.
         if (code == 1598968902) {
            reply.writeString("com.zenreno.sdk.aidl.ITraceListener");
            return true;
         } else if (code == 1) {
            // Arguments are evaluated left to right, so the three strings are read as tag, key,
            // message, matching the write order in Proxy.trace.
            this.trace(data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            return true;
         } else {
            return super.onTransact(code, data, reply, flags);
         }
      }

      public static class Proxy implements ITraceListener {
         private IBinder mRemote;

         public Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.zenreno.sdk.aidl.ITraceListener";
         }

         @Override
         public void trace(String tag, String key, String message) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try{
               data.writeInterfaceToken("com.zenreno.sdk.aidl.ITraceListener");
               data.writeString(tag);
               data.writeString(key);
               data.writeString(message);
               // The call blocks until trace has run on the other side; readException then
               // rethrows any exception that side reported.
               this.mRemote.transact(1, data, reply, 0);

               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }
      }
   }

   /** No-op implementation. */
   class Default implements ITraceListener {
      @Override
      public IBinder asBinder() {
         return null;
      }

      /**
       * Ignores every trace call.
       */
      @Override
      public void trace(String tag, String key, String message) throws RemoteException {
      }
   }
}

/*
 * Forwards a review request to a remote service over a binder. It writes the interface token, the
 * name, the Bundle and the callback binder into a parcel, then sends it as a one-way transaction.
 * The wrapped IBinder is also what asBinder returns.
 */
package inappreview;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.review.internal.zzf;

import app.review.InstallCallbackStub;

public final class ReviewServiceProxy implements zzf, IInterface {
    public final IBinder binder;

    public ReviewServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void OooOo0O
            (String name, Bundle extras, InstallCallbackStub callback)
            throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        parcel.writeString(name);
        // The 1 marks the Bundle as present before its contents are written; extras must be
        // non-null because writeToParcel is called on it directly.
        parcel.writeInt(1);
        extras.writeToParcel(parcel, ReviewConstants.DEFAULT_FLAG);
        parcel.writeStrongBinder(callback);
        try {
            // one-way call
            this.binder.transact(2, parcel, null, 1);
            return;
        } finally {
            // The parcel is recycled whether transact returns or throws.
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}

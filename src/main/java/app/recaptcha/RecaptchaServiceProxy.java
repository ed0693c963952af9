/*
 * Client-side proxy for the remote recaptcha base service binder. transact makes a synchronous
 * call with the given code, rethrows any exception the service wrote into the reply, and recycles
 * both parcels whether or not the call succeeds.
 */
package app.recaptcha;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class RecaptchaServiceProxy implements IInterface {
    public final IBinder remote;

    public RecaptchaServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final void transact(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                // The caller's data parcel is recycled here as well, so it must not be reused
                // after transact returns.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones such as RemoteException included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

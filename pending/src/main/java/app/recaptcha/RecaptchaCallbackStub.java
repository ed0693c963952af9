/*
 * Binder-side receiver for recaptcha base callbacks. onTransact unmarshals each incoming call into
 * a Status plus a result parcel and dispatches it to one of two handlers. The mode fixed at
 * construction decides which result is forwarded: mode 0 passes on only the string result (code
 * 2), any other mode only the marker result (code 1). Forwarding goes through OooOoO together with
 * the stored callback.
 */
package app.recaptcha;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.recaptchabase.zze;
import com.google.android.gms.tasks.OooO0O0_2;

import app.model.MarkerParcel;
import app.model.StringValue;

public final class RecaptchaCallbackStub extends Binder implements IInterface, zze {
    public final int mode;
    public final OooO0O0_2 callback;

    public RecaptchaCallbackStub(int mode, OooO0O0_2 callback) {
        this.mode = mode;
        this.callback = callback;
        // Registering the descriptor lets queryLocalInterface return this object in-process, and
        // it supplies the token that onTransact enforces.
        attachInterface(this, "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseCallbacks");
    }

    @Override
    public final void o0000o(Status status, StringValue result) {
        switch (mode) {
            case 0 -> {
                // getClass() acts as a null check: a null status throws NullPointerException
                // before anything is forwarded.
                status.getClass();
                com.th3rdwave.safeareacontext.OooOOO0_2.OooOoO(status, result, callback);
            }
            default -> {
                // Only mode 0 delivers this result.
            }
        }
    }

    @Override
    public final void o000o0oo(Status status, MarkerParcel marker) {
        switch (mode) {
            case 0 -> {
                // Mode 0 ignores this result.
            }
            default -> {
                // The same null check on status, applied on the marker path.
                status.getClass();
                com.th3rdwave.safeareacontext.OooOOO0_2.OooOoO(status, marker, callback);
            }
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are handled by Binder itself.
        if (code > 0xFFFFFF) {
            // A high code that Binder does not handle still reaches the switch below, matches no
            // case and returns false.
            if (super.onTransact(code, data, reply, flags)) return true;
        } else {
            // Rejects, with a SecurityException, any parcel whose interface token differs from
            // this object's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        switch (code) {
            case 1 -> {
                Status status = (Status) ResultHolder.readTypedObject(data, Status.CREATOR);
                MarkerParcel marker = (MarkerParcel) ResultHolder.readTypedObject(data, MarkerParcel.CREATOR);
                // Leftover bytes mean the sender wrote a different layout, so the call is rejected
                // rather than handled with misread data.
                int remaining = data.dataAvail();
                if (remaining > 0) {
                    throw new BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
                }
                o000o0oo(status, marker);
                return true;
            }
            case 2 -> {
                Status status = (Status) ResultHolder.readTypedObject(data, Status.CREATOR);
                StringValue result = (StringValue) ResultHolder.readTypedObject(data, StringValue.CREATOR);
                int remaining = data.dataAvail();
                if (remaining > 0) {
                    throw new BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
                }
                o0000o(status, result);
                return true;
            }
            default -> {
                // Returning false reports the code as not handled.
                return false;
            }
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}

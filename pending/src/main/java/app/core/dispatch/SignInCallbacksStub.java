/*
 * Receives sign-in callback transactions from a binder and hands decoded Status values to a
 * SignInPendingResult. The dispatcher o00O000o picks a transaction code, reads that code's
 * parcelable arguments, checks that no data is left, then calls one of two status handlers. The
 * version given at construction decides which handler works; the other handler throws.
 */
package app.core.dispatch;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.zbr;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.common.OooO_2;
import com.google.firebase.sessions.OooOOOO_2;

import app.auth.TransactionFlags;

public final class SignInCallbacksStub extends OooO_2 implements zbr {
    public final int version;
    public final SignInPendingResult callbacks;

    public SignInCallbacksStub(SignInPendingResult callbacks, int version) {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", 5);
        this.version = version;
        this.callbacks = callbacks;
    }

    @Override
    public void o000OO00(Status status) {
        // Only a stub built with version 1 accepts this callback, so transaction 103 reaching a
        // stub of any other version ends in UnsupportedOperationException.
        switch (version) {
            case 1:
                callbacks.setStatus(status);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void o000Oo(Status status) {
        // Only version 0 accepts this path, so transaction 102 must be sent only to stubs built
        // with version 0.
        switch (version) {
            case 0:
                callbacks.setStatus(status);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean o00O000o(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 101: {
                GoogleSignInAccount account = (GoogleSignInAccount) TransactionFlags.readParcelable(data,
                        GoogleSignInAccount.CREATOR);
                Status status = (Status) TransactionFlags.readParcelable(data, Status.CREATOR);
                TransactionFlags.enforceDataEnd(data);
                OooOOOO_2.OooO00o();
                // Code 101 reads both parcelables and checks the data end, then returns false
                // before the no-exception header is written.
                return false;
            }
            case 102: {
                Status status = (Status) TransactionFlags.readParcelable(data, Status.CREATOR);
                TransactionFlags.enforceDataEnd(data);
                o000Oo(status);
                break;
            }
            case 103: {
                Status status = (Status) TransactionFlags.readParcelable(data, Status.CREATOR);
                TransactionFlags.enforceDataEnd(data);
                o000OO00(status);
                break;
            }
            default:
                return false;
        }
        // Only codes 102 and 103 get here; after their handler returns, a no-exception reply is
        // written and true is returned.
        reply.writeNoException();
        return true;
    }
}
